// Stand-in for the engine's growable array (com.rabbit.gbd cannot be had), backed by ArrayList.
package com.rabbit.gbd.utils;

import java.util.ArrayList;

public class Array {
    public int size;
    private final ArrayList<Object> items;

    public Array(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public void add(Object value) {
        items.add(value);
        size = items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    /** Removes the first match, by identity or by equals; false when there is none. */
    public boolean removeValue(Object value, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (identity ? item == value : value != null && value.equals(item)) {
                removeIndex(i);
                return true;
            }
        }
        return false;
    }

    public Object removeIndex(int index) {
        Object removed = items.remove(index);
        size = items.size();
        return removed;
    }

    public void clear() {
        items.clear();
        size = 0;
    }
}
