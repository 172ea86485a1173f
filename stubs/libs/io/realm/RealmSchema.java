/* Stand-in for Realm Java (io.realm): the stand-in keeps plain objects, so its schema has nothing to change. */
package io.realm;

public class RealmSchema {
}
