/*
 * Migration hook that fetches the schema without changing it and logs the old version, so
 * upgrading alters no classes or fields.
 */
package com.mirono.obec2019.Database;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        realm.getSchema();
        Log.i("oldVersion: ", oldVersion + "");
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
