// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database SDK): one
// in-process tree held in memory for the life of the process, seeded from the JSON file named by
// the system property firebase.database.file (empty when unset).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static final String SERVER_VALUE_KEY = ".sv";
    private static FirebaseDatabase instance;

    /** Immutable tree: unmodifiable Maps of String keys; leaves are String, Boolean, Long, Double. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /**
     * This stub needs no FirebaseApp, and a missing or malformed seed file makes the first call
     * throw IllegalStateException.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load(System.getProperty("firebase.database.file")));
        }
        return instance;
    }

    /**
     * Ignores the flag here, whereas the Firebase SDK turns on an on-disk cache of data and
     * pending writes.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    // ---- tree access, used by DatabaseReference ----

    synchronized void addListener(List<String> path, ValueEventListener listener, boolean keep) {
        if (keep) registrations.add(new Registration(path, listener));
        deliver(listener, snapshot(path));
    }

    synchronized void write(List<String> path, Object value) {
        root = setAt(root, path, 0, value);
        for (Registration r : registrations) {
            // Every listener on the written path, or on a path above or below it, gets a fresh
            // snapshot even when nothing changed, whereas the Firebase SDK raises value events
            // only when the data at that location changes.
            if (isPrefix(r.path, path) || isPrefix(path, r.path)) {
                deliver(r.listener, snapshot(r.path));
            }
        }
    }

    private DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), childOf(root, path));
    }

    private static void deliver(ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    // ---- pure tree helpers ----

    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    static Object childOf(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Returns a new tree with value written at path below node; untouched branches are shared. */
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return convert(value, node);
        Map<String, Object> copy = new HashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(i);
        Object child = setAt(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    /** Deep-copies an app value into tree form; existing is the node it replaces (for increments). */
    private static Object convert(Object value, Object existing) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Object sv = map.get(SERVER_VALUE_KEY);
            if (map.size() == 1 && sv instanceof Map) {
                Number delta = (Number) ((Map<?, ?>) sv).get("increment");
                if (!(existing instanceof Number)) return number(delta);
                if (existing instanceof Long && !(delta instanceof Double || delta instanceof Float)) {
                    return (Long) existing + delta.longValue();
                }
                return number(((Number) existing).doubleValue() + delta.doubleValue());
            }
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = (String) e.getKey();
                Object child = convert(e.getValue(), childOf(existing, Collections.singletonList(key)));
                if (child != null) out.put(key, child);
            }
            return out.isEmpty() ? null : Collections.unmodifiableMap(out);
        }
        if (value instanceof List) {
            Map<String, Object> asMap = new HashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) asMap.put(String.valueOf(i), list.get(i));
            return convert(asMap, existing);
        }
        // Plain Java objects are rejected here, whereas the Firebase SDK maps their getters and
        // public fields to child nodes.
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) return (long) d;
            return d;
        }
        return n.longValue();
    }

    // ---- JSON seed ----

    private static Object load(String file) {
        if (file == null) return null;
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            return convert(fromJson(new JSONObject(text)), null);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load database file " + file, e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject obj = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, fromJson(obj.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray arr = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) list.add(fromJson(arr.get(i)));
            return list;
        }
        return json;
    }
}
