// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database SDK): an immutable
// view of one node of the in-memory tree, taken when the event was raised.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value; // null, a leaf, or an unmodifiable Map that is never changed

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(path);
        String last = segments.isEmpty() ? key : segments.get(segments.size() - 1);
        return new DataSnapshot(last, FirebaseDatabase.childOf(value, segments));
    }

    /** Children in key order: 32-bit integer keys first by value, then the other keys as strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) value).keySet()) keys.add((String) k);
            keys.sort(DataSnapshot::compareKeys);
            for (String k : keys) children.add(new DataSnapshot(k, ((Map<?, ?>) value).get(k)));
        }
        return children;
    }

    /** The stored value as it is: null, String, Boolean, Long, Double, or a Map of the children. */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        if (type == String.class || type == Boolean.class) {
            if (type.isInstance(value)) return (T) value;
        } else if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class) {
                return (T) Long.valueOf(n.longValue());
            } else if (type == Integer.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw new IllegalStateException("Numeric value out of 32-bit integer range: " + n);
                }
                return (T) Integer.valueOf(n.intValue());
            } else if (type == Double.class) {
                return (T) Double.valueOf(n.doubleValue());
            } else if (type == Float.class) {
                return (T) Float.valueOf(n.floatValue());
            }
        }
        throw new IllegalStateException("Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?[1-9][0-9]{0,9}|0")) return null;
        long v = Long.parseLong(k);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }
}
