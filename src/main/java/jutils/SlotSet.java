package jutils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The slot names of a ticker, in the order the server gave them. */
public class SlotSet {

    private final Set names = new LinkedHashSet();

    public SlotSet() {
    }

    /** The names of a comma separated list. */
    public SlotSet(String names) {
        addAll(names, ",");
    }

    /** Reads a slot text: names separated by ';' or ','. */
    public static SlotSet parse(String text) {
        SlotSet s = new SlotSet();
        s.addAll(text, ";,");
        return s;
    }

    private void addAll(String text, String delimiters) {
        names.addAll(AdjustmentSettings.splitToList(text, delimiters));
    }

    /** Makes this set hold the other's names. */
    public void set(SlotSet other) {
        names.clear();
        if (other != null) {
            names.addAll(other.names);
        }
    }

    public SlotSet copy() {
        SlotSet s = new SlotSet();
        s.set(this);
        return s;
    }

    public void clear() {
        names.clear();
    }

    public boolean contains(String name) {
        return names.contains(name);
    }

    public int size() {
        return names.size();
    }

    public Iterator iterator() {
        return names.iterator();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = names.iterator(); it.hasNext();) {
            sb.append(sb.length() > 0 ? "," : "").append(it.next());
        }
        return sb.toString();
    }
}
