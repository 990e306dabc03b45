package belvalio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jconnection.Endpoint;

import jutils.AdjustmentSettings;

/**
 * The start-up ini file: sections in brackets, each holding key=value lines. Section and key names
 * match without regard to case, and the order of sections and keys is kept on save.
 * <p>
 * The default file lies in the start directory. The file in use (getPath) starts as the default
 * one; setPath points it at another file, and restoreOriginal points it back.
 */
public class IniFile {
    public static final String FILE_NAME = "jts.ini";

    private static final String LOGON_SECTION = "Logon";
    private static final String STORE_ON_SERVER_KEY = "StoreSettingsOnServer";
    private static final String USE_OS_TITLE_PANE_KEY = "UseOSTitlePane";
    private static final String LOCALE_KEY = "Locale";
    private static final String REGION_KEY = "Region";
    private static final String USE_SSL_KEY = "UseSSL";
    private static final String HOST_KEY = "Host";
    private static final String REMOTE_PORT_KEY = "RemotePort";

    private static String s_originalPath = new File(System.getProperty("user.dir"), FILE_NAME).getPath();
    private static String s_path = s_originalPath;
    private static IniFile s_default;

    /** Sections in file order; each is a name and its key/value lines in order. */
    private final List m_sections = new ArrayList();

    private static final class Section {
        final String m_name;
        final List m_keys = new ArrayList();
        final List m_values = new ArrayList();

        Section(String name) {
            m_name = name;
        }

        int indexOf(String key) {
            for (int i = 0; i < m_keys.size(); i++) {
                if (((String) m_keys.get(i)).equalsIgnoreCase(key)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static String getDefaultPath() {
        return s_originalPath;
    }

    public static String getOriginalPath() {
        return s_originalPath;
    }

    /** @return the path of the ini file in use */
    public static synchronized String getPath() {
        return s_path;
    }

    public static synchronized void setPath(String path) {
        s_path = path;
        s_default = null;
    }

    /** Points the file in use back at the default file. */
    public static synchronized void restoreOriginal() {
        setPath(s_originalPath);
    }

    /** @return true when a file other than the default one is in use and exists */
    public static synchronized boolean hasSecondaryFile() {
        return !s_path.equals(s_originalPath) && new File(s_path).exists();
    }

    public static synchronized String getSecondaryPath() {
        return s_path;
    }

    /** @return the directory that holds the file of the given path, or "" when it has none */
    public static String getDirectory(String path) {
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** @return the file in use, loaded once */
    public static synchronized IniFile getDefault() {
        if (s_default == null) {
            IniFile ini = new IniFile();
            ini.load(s_path);
            s_default = ini;
        }
        return s_default;
    }

    public static String getString(String section, String key, String defaultValue) {
        String value = getDefault().getValue(section, key);
        return value == null ? defaultValue : value;
    }

    public static int readInt(String section, String key, int defaultValue) {
        String value = getDefault().getValue(section, key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            AdjustmentSettings.log("Invalid number for " + section + "." + key + ": " + value);
            return defaultValue;
        }
    }

    /** @return the UseSSL value of the file at the path, or null when the file does not hold it */
    public static String getSslSetting(String path) {
        IniFile ini = new IniFile();
        ini.load(path);
        return ini.getValue(LOGON_SECTION, USE_SSL_KEY);
    }

    public static void setStoreOnServer(boolean storeOnServer) {
        updateFile(getPath(), LOGON_SECTION, STORE_ON_SERVER_KEY, String.valueOf(storeOnServer));
    }

    public static boolean isUseOSTitlePane(IniFile ini) {
        return Boolean.valueOf(ini.getValue(LOGON_SECTION, USE_OS_TITLE_PANE_KEY)).booleanValue();
    }

    public static void setUseOSTitlePane(IniFile ini, boolean use) {
        ini.setValue(LOGON_SECTION, USE_OS_TITLE_PANE_KEY, String.valueOf(use));
        if (ini == getDefault()) {
            ini.save(getPath());
        }
    }

    public static void writeLocale(String path, String localeCode) {
        updateFile(path, LOGON_SECTION, LOCALE_KEY, localeCode);
    }

    /** The id of the region chosen at login, or null where none was chosen. */
    public static String readRegion() {
        return getString(LOGON_SECTION, REGION_KEY, null);
    }

    public static void writeRegion(String regionId) {
        updateFile(getPath(), LOGON_SECTION, REGION_KEY, regionId);
    }

    /** Stores the host and port the server redirected to, so the next login goes there. */
    public static synchronized void storeEndpoint(Endpoint endpoint) {
        IniFile ini = getDefault();
        ini.setValue(LOGON_SECTION, HOST_KEY, endpoint.getHost());
        ini.setValue(LOGON_SECTION, REMOTE_PORT_KEY, String.valueOf(endpoint.getRemotePort()));
        ini.save(getPath());
    }

    private static synchronized void updateFile(String path, String section, String key, String value) {
        // read again, so that what other writers put in the file stays
        IniFile ini = path.equals(s_path) ? getDefault() : new IniFile();
        ini.load(path);
        ini.setValue(section, key, value);
        ini.save(path);
    }

    public boolean exists(String path) {
        return new File(path).isFile();
    }

    /**
     * Replaces the content with the file at the path.
     *
     * @return false when the file is absent or cannot be read; the content is then empty
     */
    public boolean load(String path) {
        m_sections.clear();
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            Section current = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String text = line.trim();
                if (text.length() == 0 || text.startsWith(";") || text.startsWith("#")) {
                    continue;
                }
                if (text.startsWith("[") && text.endsWith("]")) {
                    current = section(text.substring(1, text.length() - 1).trim(), true);
                    continue;
                }
                int eq = text.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                if (current == null) {
                    current = section("", true);
                }
                put(current, text.substring(0, eq).trim(), text.substring(eq + 1).trim());
            }
            return true;
        } catch (IOException e) {
            AdjustmentSettings.log("Cannot read ini file " + path + ": " + e);
            m_sections.clear();
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public boolean read(String path) {
        return load(path);
    }

    /** @return true when the file was written */
    public boolean save(String path) {
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
            for (Iterator it = m_sections.iterator(); it.hasNext(); ) {
                Section section = (Section) it.next();
                if (section.m_name.length() > 0) {
                    writer.println("[" + section.m_name + "]");
                }
                for (int i = 0; i < section.m_keys.size(); i++) {
                    writer.println(section.m_keys.get(i) + "=" + section.m_values.get(i));
                }
                writer.println();
            }
            return !writer.checkError();
        } catch (IOException e) {
            AdjustmentSettings.log("Cannot write ini file " + path + ": " + e);
            return false;
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * Merges values into the file at the path and saves it. The map goes from section name to a
     * map of key to value; the file's other values stay.
     */
    public void write(String path, Map values) {
        load(path);
        if (values != null) {
            for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry sectionEntry = (Map.Entry) it.next();
                Map keys = (Map) sectionEntry.getValue();
                for (Iterator k = keys.entrySet().iterator(); k.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) k.next();
                    setValue(String.valueOf(sectionEntry.getKey()), String.valueOf(entry.getKey()),
                            entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
        }
        save(path);
    }

    /** @return the value, or null when the section or key is absent */
    public String getValue(String section, String key) {
        Section s = section(section, false);
        if (s == null) {
            return null;
        }
        int index = s.indexOf(key);
        return index < 0 ? null : (String) s.m_values.get(index);
    }

    public void setValue(String section, String key, String value) {
        put(section(section, true), key, value == null ? "" : value);
    }

    public boolean isEmpty() {
        return m_sections.isEmpty();
    }

    private Section section(String name, boolean create) {
        for (Iterator it = m_sections.iterator(); it.hasNext(); ) {
            Section section = (Section) it.next();
            if (section.m_name.equalsIgnoreCase(name)) {
                return section;
            }
        }
        if (!create) {
            return null;
        }
        Section section = new Section(name);
        m_sections.add(section);
        return section;
    }

    private static void put(Section section, String key, String value) {
        int index = section.indexOf(key);
        if (index < 0) {
            section.m_keys.add(key);
            section.m_values.add(value);
        } else {
            section.m_values.set(index, value);
        }
    }
}
