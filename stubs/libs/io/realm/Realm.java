/*
 * Stand-in for Realm Java (io.realm), whose native library no machine here loads: only the members the app
 * calls. Objects are kept per class in insertion order and written as JSON to a file named by the
 * configuration under the app's files folder at every commit, so they outlive the process.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Gson GSON = new Gson();
    private static Context appContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> OPEN = new LinkedHashMap<>();

    private final File file;
    private final long version;
    private final Map<Class<?>, List<Object>> store = new LinkedHashMap<>();
    private boolean inTransaction;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * One instance per file is shared by every thread and caller here, unlike Realm, which hands
     * out reference-counted instances tied to the thread that opened them.
     */
    public static synchronized Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        File file = new File(appContext.getFilesDir(), defaultConfiguration.name);
        Realm realm = OPEN.get(file.getAbsolutePath());
        if (realm == null) {
            realm = new Realm(file, defaultConfiguration);
            OPEN.put(file.getAbsolutePath(), realm);
        }
        return realm;
    }

    private Realm(File file, RealmConfiguration configuration) {
        this.file = file;
        this.version = configuration.schemaVersion;
        if (!file.exists()) {
            return;
        }
        try {
            JsonObject saved = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            long version = saved.get("version").getAsLong();
            // A stored version newer than the configured one, or an older one with no migration
            // set, loads without error here, while Realm throws in both cases.
            if (version < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(), version, configuration.schemaVersion);
            }
            for (Map.Entry<String, JsonElement> entry : saved.getAsJsonObject("classes").entrySet()) {
                Class<?> type = Class.forName(entry.getKey());
                List<Object> objects = objects(type);
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    objects.add(GSON.fromJson(element, type));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /**
     * Does nothing here, while Realm turns automatic refresh of the instance on or off.
     */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    public synchronized void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public synchronized void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        JsonObject classes = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> entry : store.entrySet()) {
            JsonArray array = new JsonArray();
            for (Object object : entry.getValue()) {
                array.add(GSON.toJsonTree(object));
            }
            classes.add(entry.getKey().getName(), array);
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("version", version);
        saved.add("classes", classes);
        try {
            Files.write(file.toPath(), saved.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /**
     * Does nothing, so the cached instance stays open, while Realm counts references and closes
     * the instance when the count reaches zero.
     */
    public void close() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, (List) objects(type));
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        E copy = copy(object);
        Object id = fieldValue(object, key.getName());
        List<Object> objects = objects(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            Object old = fieldValue(objects.get(i), key.getName());
            if (id == null ? old == null : id.equals(old)) {
                // The returned copy is the stored object itself, so setting its fields later, even
                // outside a transaction, changes stored data without the exception Realm throws.
                objects.set(i, copy);
                return copy;
            }
        }
        objects.add(copy);
        return copy;
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        // Copies unmanaged objects as well, while Realm throws for objects it does not manage.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized List<Object> objects(Class<?> type) {
        List<Object> objects = store.get(type);
        if (objects == null) {
            objects = new ArrayList<>();
            store.put(type, objects);
        }
        return objects;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    static Object fieldValue(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
