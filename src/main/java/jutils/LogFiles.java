package jutils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/** The extra log files of the recorders, one writer per key, appending and auto-flushing. */
public class LogFiles {

    private static final LogFiles INSTANCE = new LogFiles();

    private final Map writers = new HashMap();

    public static LogFiles getInstance() {
        return INSTANCE;
    }

    /** The writer for the key, opened on the file the first time. */
    public synchronized PrintWriter getWriter(String key, String fileName) throws IOException {
        PrintWriter w = (PrintWriter) writers.get(key);
        if (w == null) {
            w = new PrintWriter(new FileWriter(fileName, true), true);
            writers.put(key, w);
        }
        return w;
    }

    public synchronized void close(String key) {
        PrintWriter w = (PrintWriter) writers.remove(key);
        if (w != null) {
            w.close();
        }
    }
}
