/* Stand-in for Realm Java (not served for the JVM): a small in-memory database with only the members the apps call. Rows live per class, keyed by the @PrimaryKey field, for as long as the application that called Realm.init. */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return filter(field, value);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return filter(field, value);
    }

    private RealmQuery<E> filter(String field, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (Objects.equals(Realm.read(row, field), value)) kept.add(row);
        }
        return new RealmQuery<>(kept);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort order) {
        List<E> sorted = new ArrayList<>(rows);
        Comparator<E> byField = Comparator.comparing(row -> (Comparable) Realm.read(row, field), Comparator.nullsFirst(Comparator.naturalOrder()));
        sorted.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmQuery<>(sorted);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
