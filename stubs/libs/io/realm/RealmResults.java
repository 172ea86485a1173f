/* Stand-in for Realm Java (io.realm): the stored objects a RealmQuery found, in their order. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    /**
     * A fixed list here, while Realm's results update themselves after later commits.
     */
    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = !items.isEmpty();
        for (E item : items) {
            realm.objects(item.getClass()).remove(item);
        }
        items.clear();
        return any;
    }
}
