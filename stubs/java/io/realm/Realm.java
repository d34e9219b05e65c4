/* Stand-in for Realm Java (not served for the JVM): a small in-memory database with only the members the apps call. Rows live per class, keyed by the @PrimaryKey field, for as long as the application that called Realm.init. */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {
    /** database name -> class -> primary key -> row */
    private static final Map<String, Map<Class<?>, Map<Object, Object>>> databases = new HashMap<>();
    private static Context initialisedWith;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, Map<Object, Object>> tables;

    private Realm(Map<Class<?>, Map<Object, Object>> tables) {
        this.tables = tables;
    }

    /** A new application starts with an empty store, as a new process starts with an empty memory. */
    public static synchronized void init(Context context) {
        if (initialisedWith != context) {
            databases.clear();
            initialisedWith = context;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (initialisedWith == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first");
        }
        return new Realm(databases.computeIfAbsent(defaultConfiguration.name, name -> new HashMap<>()));
    }

    @Override
    public void close() {
    }

    /**
     * Runs under one global lock with no rollback, so rows written before an exception stay,
     * whereas Realm cancels the whole transaction.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            transaction.execute(this);
        }
    }

    /** Stores a copy of the object, replacing the row with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        synchronized (Realm.class) {
            Map<Object, Object> table = tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            Field key = primaryKey(object.getClass());
            table.put(key == null ? new Object() : read(object, key.getName()), copy(object));
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        // Returns a snapshot of the rows at this call rather than live results as in Realm, and
        // the rows are the stored objects themselves.
        synchronized (Realm.class) {
            Map<Object, Object> table = tables.get(type);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (Object row : table.values()) rows.add((E) row);
            }
            return new RealmQuery<>(rows);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copy(object));
        return copies;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    static Object read(Object row, String field) {
        try {
            Field f = field(row.getClass(), field);
            f.setAccessible(true);
            return f.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + row.getClass().getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Field primaryKey(Class<?> type) {
        for (Field f : type.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            // Copies each field by reference, so linked objects and lists are shared, unlike
            // Realm, whose copies are deep.
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
