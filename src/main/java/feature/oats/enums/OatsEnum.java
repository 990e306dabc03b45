package feature.oats.enums;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

/**
 * Base of the OATS code sets: each value has the key that reports carry and a display name. The
 * constants of each set are the only values in use; one read back from a report's xml is
 * replaced by the constant of its key, so values may be compared with ==.
 */
public class OatsEnum implements Serializable, IReadResolvable, DontObfuscate
{
    /** The constants of each set, by class. */
    private static final Map CONSTANTS = new HashMap();

    private String m_key;
    private transient String m_displayName;

    /** For values read from xml; readResolve turns them into constants. */
    protected OatsEnum()
    {
    }

    /** Creates a constant of its set. */
    protected OatsEnum(String key, String displayName)
    {
        m_key = key;
        m_displayName = displayName;
        synchronized (CONSTANTS) {
            List constants = (List) CONSTANTS.get(getClass());
            if (constants == null) {
                constants = new ArrayList();
                CONSTANTS.put(getClass(), constants);
            }
            constants.add(this);
        }
    }

    /** The code that reports carry. */
    public String getKey()
    {
        return m_key;
    }

    public String getDisplayName()
    {
        return m_displayName;
    }

    /** The value of values whose key is the given one, none if there is no match. */
    protected static OatsEnum lookup(OatsEnum[] values, OatsEnum none, String key)
    {
        for (int i = 0; i < values.length; i++) {
            if (values[i].m_key.equals(key)) {
                return values[i];
            }
        }
        return none;
    }

    /** Replaces the items of the combo box by the given values. */
    public static void fillComboBox(OatsEnum[] values, JComboBox comboBox)
    {
        comboBox.removeAllItems();
        for (int i = 0; i < values.length; i++) {
            comboBox.addItem(values[i]);
        }
    }

    /** The constant of this value's set with the same key; the value itself if there is none. */
    public Object readResolve()
    {
        synchronized (CONSTANTS) {
            List constants = (List) CONSTANTS.get(getClass());
            for (int i = 0; constants != null && i < constants.size(); i++) {
                OatsEnum constant = (OatsEnum) constants.get(i);
                if (constant.m_key.equals(m_key)) {
                    return constant;
                }
            }
        }
        return this;
    }

    public boolean equals(Object other)
    {
        return (other != null) && (other.getClass() == getClass())
            && String.valueOf(m_key).equals(String.valueOf(((OatsEnum) other).m_key));
    }

    public int hashCode()
    {
        return String.valueOf(m_key).hashCode();
    }

    public String toString()
    {
        return (m_displayName != null) ? m_displayName : m_key;
    }
}
