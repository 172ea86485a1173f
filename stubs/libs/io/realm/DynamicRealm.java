/* Stand-in for Realm Java (io.realm): the untyped view handed to a RealmMigration. */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
