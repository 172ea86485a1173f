/* Stand-in for Realm Java (io.realm): the base class of stored models. */
package io.realm;

public abstract class RealmObject {
}
