package com.mirono.obec2019;

import android.app.Application;
import android.content.Context;

import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Database.RealmMigrations;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the local database (the name and version DatabaseRealm declares) before any screen, and
 * keeps the application context for the helpers that have none (AppUtils' download paths).
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(DatabaseRealm.DB_NAME)
                .schemaVersion(DatabaseRealm.DB_VERSION)
                .migration(new RealmMigrations())
                .build());
    }

    public static Context getContext() {
        return context;
    }
}
