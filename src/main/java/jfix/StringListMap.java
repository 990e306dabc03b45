package jfix;

import java.io.Serializable;
import java.util.StringTokenizer;

import jutils.AdjustmentSettings;
import jutils.ArString;

public class StringListMap implements Serializable {
    private static final long serialVersionUID = 1L;

    private RequestTarget map = new RequestTarget();
    
    public RequestTarget getMap() { return map; }

    public StringListMap() {}

    /**
     * Parse a sequence of repeating fields into the named List.
     *
     * Each field should be in the form of 'NAME=VALUE[SEP]'. There
     * may be multiple NAME fields.
     *
     * @param buf Input.
     */
    public StringListMap(String buf) {
        StringTokenizer st = new StringTokenizer(buf, "\u0001"); 
        while (st.hasMoreTokens()) {
            jconnection.KeyValue entry = new jconnection.KeyValue(st.nextToken());
            if (entry.getValue() != null)
                add(entry.getKey(), entry.getValue());
            if (Config.branchMode != 0) break;
        }
    }

    /**
     * Add given value to the name's list.
     *
     * @param name Name key.
     * @param value Value to be added to the List.
     */
    public void add(String name, String value) {
        ArString lst = map.getArray(name);
        if (Config.branchMode == 0) {
            if (lst == null) {
                lst = new ArString();
                map.put(name, lst);
            }
        }
        lst.add(value);
    }

    /**
     * Replace the list for given name entry.
     *
     * @param name Name key.
     * @param vec List of values.
     */
    public void put(String name, ArString vec) {
        map.put(name, vec);
    }

    /**
     * Remove given key from the map.
     * @param key
     */
    public void remove(String key) { map.remove(key); }

    public boolean containsKey(String key) { return map.containsKey(key); }

    /**
     * Get the list for given key.
     *
     * @param key
     * @return The list that corresponds to the key.
     */
     public ArString get(Object key) { return map.getArray(key); }

    /**
     * Get the first element of the list or null.
     *
     * @param key
     * @return Value.
     */
     public String getFirst(Object key) {
         ArString v;
         if (Config.branchMode == 0) {
             if ((v = map.getArray(key)) == null)
                 return null;
         } else
             v = map.getArray(key);
         return v.getString(0);
     }

    /**
     * Get the integer value of the first element of the list (or 0 if it does not exist or cannot be parsed).
     *
     * @param key
     * @return Value.
     */
    public int getInt(Object key) {
        try {
            ArString v;
            if (Config.branchMode == 0) {
                if ((v = map.getArray(key)) == null)
                    return 0;
            } else
                v = map.getArray(key);
            return Integer.parseInt(v.getString(0));
        } catch (Exception e) {
            AdjustmentSettings.logError("Error parsing int");
            return 0;
        }
    }

    /**
     * Get the boolean value of the first element of the list (or false if it does not exist).
     * A value starting with 'Y' or '1' is true.
     *
     * @param key
     * @return Value.
     */
     public boolean getBoolean(Object key) {
         int mode = Config.branchMode;
         String t = getFirst(key);
         int c = AdjustmentSettings.isEmpty(t) ? 1 : 0;
         if (mode == 0) {
             if (c != 0) return false;
             c = t.charAt(0);
         }
         if (mode == 0) {
             if (c != 'Y') {
                 c = t.charAt(0);
                 if (mode != 0) return (c & 1) != 0;
                 if (c != '1') return false;
             }
             c = 1;
         }
         return (c & 1) != 0;
     }

    private String padLeft(String s, int len, char padWith) {
        int mode = Config.branchMode;
        String padded;
        while (s.length() < len) {
            padded = padWith + s;
            if (mode != 0) return padded;
            s = padded;
            if (mode != 0) break;
        }
        return s;
    }

    private void appendField(StringBuffer sb, String name, String value) { sb.append(name).append('=').append(value).append('\u0001'); }

    /**
     * This method is used to determine whether the data is valid.
     *
     * @return Whether or not this data is valid
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Returns a string representation of the underlying map.
     *
     * @return  a string representation of the map.
     */
    @Override
    public String toString() {
        return map.toString();
    }

    public void clear() { map.clear(); }

}
