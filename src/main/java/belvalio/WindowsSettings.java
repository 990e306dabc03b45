package belvalio;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

/**
 * The persisted configurations of the windows of one workspace, by window name.
 */
public class WindowsSettings implements DontObfuscate {
    private Map m_configurations = new LinkedHashMap();

    public WindowsSettings() {
    }

    public synchronized boolean contains(String name) {
        return m_configurations.containsKey(name);
    }

    /** @return the configuration of the window; a new one is created and kept when absent */
    public synchronized WindowConfiguration get(String name) {
        WindowConfiguration configuration = (WindowConfiguration) m_configurations.get(name);
        if (configuration == null) {
            configuration = new WindowConfiguration();
            m_configurations.put(name, configuration);
        }
        return configuration;
    }

    public synchronized void put(String name, WindowConfiguration configuration) {
        m_configurations.put(name, configuration);
    }

    public synchronized WindowConfiguration remove(String name) {
        return (WindowConfiguration) m_configurations.remove(name);
    }

    public synchronized String[] getNames() {
        String[] names = new String[m_configurations.size()];
        int i = 0;
        for (Iterator it = m_configurations.keySet().iterator(); it.hasNext(); ) {
            names[i++] = (String) it.next();
        }
        return names;
    }

    /**
     * Copies a persisted object through its XML form into a new instance of its class, so the copy
     * shares no state with the source.
     *
     * @return the copy, or null when the class has no no-argument constructor or the XML does
     *         not parse
     */
    public static Object deepCopy(Object source) {
        try {
            Constructor constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            XmlParser.parse(copy, XmlGenerator.getXml(source));
            return copy;
        } catch (Exception e) {
            AdjustmentSettings.logError("deep copy of " + source.getClass().getName() + " failed: " + e);
            return null;
        }
    }
}
