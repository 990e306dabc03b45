package feature.configure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import trader.common.tag.Tags;

/**
 * A named configuration entry as it stands in account and clearing combos: an account (or
 * default set) name. Two references are equal when their names are; they sort by name.
 */
public class ConfigRef implements Comparable {
    /** The "All" entry of account combos. */
    public static final ConfigRef ALL = new ConfigRef(Tags.ALL.value());
    /** The default configuration. */
    public static final ConfigRef DEFAULT = new ConfigRef(Tags.DEFAULT.value());

    private final String name;

    public ConfigRef(String name) {
        this.name = (name == null) ? "" : name;
    }

    public String getName() {
        return name;
    }

    /** The account that the entry stands for. */
    public String getBroker() {
        return name;
    }

    /** The account id that the entry is keyed by. */
    public String getAccountId() {
        return name;
    }

    /** ALL and DEFAULT for their own names, a new reference otherwise. */
    public static ConfigRef of(String name) {
        if (ALL.name.equals(name)) {
            return ALL;
        }
        if (DEFAULT.name.equals(name)) {
            return DEFAULT;
        }
        return new ConfigRef(name);
    }

    public static ConfigRef forName(String name) {
        return of(name);
    }

    /** The name of a ConfigRef item, or null for any other item. */
    public static String nameOf(Object item) {
        return (item instanceof ConfigRef) ? ((ConfigRef) item).getName() : null;
    }

    /** The account id of a ConfigRef item, or null for any other item. */
    public static String keyOf(Object item) {
        return (item instanceof ConfigRef) ? ((ConfigRef) item).getAccountId() : null;
    }

    public static ConfigRef[] ofNames(Collection names) {
        return fromCollection(names);
    }

    public static ConfigRef[] fromNames(Collection names) {
        return fromCollection(names);
    }

    public static ConfigRef[] fromVector(Vector items) {
        return fromCollection(items);
    }

    public static ConfigRef[] fromEntries(Collection entries) {
        return fromCollection(entries);
    }

    /**
     * One reference per element: a ConfigRef is kept, a map entry gives its key, anything else
     * its text. A null collection gives none.
     */
    private static ConfigRef[] fromCollection(Collection items) {
        List refs = new ArrayList();
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof ConfigRef) {
                    refs.add(item);
                } else if (item instanceof Map.Entry) {
                    refs.add(of(String.valueOf(((Map.Entry) item).getKey())));
                } else if (item != null) {
                    refs.add(of(item.toString()));
                }
            }
        }
        return (ConfigRef[]) refs.toArray(new ConfigRef[refs.size()]);
    }

    public int compareTo(Object other) {
        return name.compareTo(((ConfigRef) other).name);
    }

    public boolean equals(Object other) {
        return (other instanceof ConfigRef) && name.equals(((ConfigRef) other).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
