package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import feature.configure.plugins.generic.GenericPlugin;

import jutils.AdjustmentSettings;

/**
 * The plugin tree of the session, by the key of each group: read from the file plugins.properties
 * in the settings directory, where each line names a group and, separated by commas, the keys of
 * its plugins. Without the file there are no plugins.
 */
public class PluginManager {

    static final String PLUGINS_FILE = "plugins.properties";

    private final AppContext context;
    private final Map groups = new HashMap();

    public PluginManager(AppContext context) {
        this.context = context;
    }

    /** Reads the plugin tree again from the file. */
    public synchronized void reload() {
        groups.clear();
        File file = new File(context.getSettingsDir() + PLUGINS_FILE);
        if (!file.isFile()) {
            return;
        }
        Properties lines = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            lines.load(in);
        } catch (IOException e) {
            AdjustmentSettings.log("Cannot read " + file + ": " + e);
            return;
        }
        for (Iterator it = lines.stringPropertyNames().iterator(); it.hasNext();) {
            String key = (String) it.next();
            GenericPlugin group = new GenericPlugin(key);
            for (StringTokenizer st = new StringTokenizer(lines.getProperty(key), ","); st.hasMoreTokens();) {
                String plugin = st.nextToken().trim();
                if (plugin.length() > 0) {
                    group.add(new GenericPlugin(plugin));
                }
            }
            groups.put(key, group);
        }
    }

    /** The group of the key with its plugins; null where the tree has none. */
    public synchronized GenericPlugin getPlugin(String key) {
        return (GenericPlugin) groups.get(key);
    }

    /** The item of a plugin list for the plugin of the key (for the configuration given, if any). */
    public GenericPlugin createItem(String key, Object configuration) {
        return new GenericPlugin(key);
    }
}
