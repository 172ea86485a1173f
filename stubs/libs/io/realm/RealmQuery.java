/* Stand-in for Realm Java (io.realm): filters and sorts the stored objects of one class by field name. */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<E> items;

    RealmQuery(Realm realm, List<E> items) {
        this.realm = realm;
        // The matching objects are copied once when the query is made, while Realm evaluates
        // queries lazily against live data.
        this.items = new ArrayList<>(items);
    }

    /**
     * Compares the toString of a field of any type, and an unknown field passes when nothing is
     * left to check, while Realm throws in both cases.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        for (E item : items) {
            Object v = Realm.fieldValue(item, fieldName);
            if (value == null ? v == null : v != null && value.equals(v.toString())) {
                kept.add(item);
            }
        }
        items.retainAll(kept);
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        List<E> kept = new ArrayList<>();
        for (E item : items) {
            Object v = Realm.fieldValue(item, fieldName);
            if (v == null) {
                continue;
            }
            String text = v.toString();
            String part = value;
            if (casing == Case.INSENSITIVE) {
                text = text.toLowerCase(Locale.ROOT);
                part = part.toLowerCase(Locale.ROOT);
            }
            if (text.contains(part)) {
                kept.add(item);
            }
        }
        items.retainAll(kept);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(final String fieldName, final Sort sortOrder) {
        if (!items.isEmpty()) {
            Realm.field(items.get(0).getClass(), fieldName);
        }
        Collections.sort(items, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.fieldValue(a, fieldName);
                Comparable y = (Comparable) Realm.fieldValue(b, fieldName);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, items);
    }

    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }
}
