package jutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The open audit files, one per directory. openStream gives the directory's stream for the
 * named file, opening it for appending; a new name closes the old file.
 */
public class AuditLogs {

    private static final AuditLogs INSTANCE = new AuditLogs();

    private final Map streams = new HashMap();
    private final Map names = new HashMap();

    public static AuditLogs getInstance() {
        return INSTANCE;
    }

    public synchronized FileOutputStream openStream(String dir, String name) throws IOException {
        FileOutputStream fs = (FileOutputStream) streams.get(dir);
        if (fs != null && name.equals(names.get(dir))) {
            return fs;
        }
        cleanupFile(dir);
        File d = new File(dir);
        d.mkdirs();
        fs = new FileOutputStream(new File(d, name), true);
        streams.put(dir, fs);
        names.put(dir, name);
        return fs;
    }

    public String getLineEnd() {
        return System.getProperty("line.separator", "\n");
    }

    /** Closes and forgets the directory's stream. */
    public synchronized void cleanupFile(String dir) {
        FileOutputStream fs = (FileOutputStream) streams.remove(dir);
        names.remove(dir);
        if (fs != null) {
            try {
                fs.close();
            } catch (IOException e) {
                AdjustmentSettings.logWarning("can't close audit file in " + dir + ": " + e);
            }
        }
    }

    public synchronized void closeAll() {
        for (Iterator it = new HashMap(streams).keySet().iterator(); it.hasNext();) {
            cleanupFile((String) it.next());
        }
    }
}
