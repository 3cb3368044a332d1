// Stand-in for the realtime database client's snapshot: one node of the JSON tree, with its children
// in the database's key order (integer keys first, by value, then the other keys as strings).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    /** A Map (children in key order), a String, Long, Double or Boolean, or null when absent. */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Object child : ((Map<?, ?>) value).values()) {
            children.add(new DataSnapshot(child));
        }
        return children;
    }

    /** The node at a path below this one ("a" or "a/b"); a snapshot of nothing when there is none. */
    public DataSnapshot child(String path) {
        Object node = value;
        // This stub does not check path characters; the real client throws for a path that holds
        // '.', '#', '$', '[' or ']'.
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public Object c() {
        return getValue();
    }

    /**
     * A node with children always comes back as a Map in this stub, even when its keys are 0, 1, 2
     * and so on; the real client can return such a node as a List.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { value = " + value + " }";
    }

    /** Parses a JSON text into the tree the snapshots hold; null and empty nodes are left out, as the database stores none. */
    static Object parse(String json) throws JSONException {
        return convert(new JSONTokener(json).nextValue());
    }

    private static Object convert(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> children = new TreeMap<>(KEY_ORDER);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putChild(children, key, convert(object.get(key)));
            }
            return children.isEmpty() ? null : children;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Map<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < array.length(); i++) {
                putChild(children, String.valueOf(i), convert(array.get(i)));
            }
            return children.isEmpty() ? null : children;
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json;
    }

    private static void putChild(Map<String, Object> children, String key, Object child) {
        if (child != null) {
            children.put(key, child);
        }
    }

    private static Integer asInt(String key) {
        try {
            Integer number = Integer.valueOf(key);
            return number.toString().equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
