/* Stand-in for Realm Java (not served for the JVM): a small in-memory database with only the members the apps call. Rows live per class, keyed by the @PrimaryKey field, for as long as the application that called Realm.init. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
