/* Stand-in for Realm Java (not served for the JVM): a small in-memory database with only the members the apps call. Rows live per class, keyed by the @PrimaryKey field, for as long as the application that called Realm.init. */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
