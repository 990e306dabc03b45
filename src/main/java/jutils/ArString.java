package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** A growable list of strings, as the settings, order type and account lists keep them. */
public class ArString extends ArrayList<String> {

    public ArString() {
    }

    public ArString(Collection<String> items) {
        super(items);
    }

    /** A list of the given strings. */
    public static ArString of(String[] items) {
        ArString list = new ArString();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                list.add(items[i]);
            }
        }
        return list;
    }

    /** A list of the texts of the given items; nulls stay null. */
    public static ArString of(Collection items) {
        ArString list = new ArString();
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object o = it.next();
                list.add(o == null ? null : o.toString());
            }
        }
        return list;
    }

    public String getString(int index) {
        return get(index);
    }

    public String[] toStringArray() {
        return toArray(new String[size()]);
    }
}
