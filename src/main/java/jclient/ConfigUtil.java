package jclient;

import java.awt.Cursor;
import java.util.Collections;
import java.util.Iterator;

import feature.configure.ConfigureWindow;

/**
 * Opens the configuration window of the client, and holds the state that the steps of a
 * configuration import share (see LineImporter): the page the imported lines go to (none: the
 * main window's quote table), the row the next line goes to, the steps still to run and the
 * cursor to put back on the page's table after the last step.
 */
public class ConfigUtil {

    /** The configuration window, made once and shown again on later calls. */
    private static ConfigureWindow window;

    private final AppContext context;

    private TableRowKey target;

    private final TableRowKey position = new TableRowKey(0, 0);

    private final TableRowKey startPosition = new TableRowKey(0, 0);

    private Iterator importers = Collections.EMPTY_LIST.iterator();

    private Cursor savedCursor;

    public ConfigUtil() {
        this.context = AppContext.getInstance();
    }

    /** The configuration window; made with the main frame as its owner on first use. */
    public static synchronized ConfigureWindow getWindow() {
        if (window == null) {
            window = new ConfigureWindow(AppContext.getMainFrame());
            AppContext session = AppContext.getInstance();
            if (session != null) {
                window.addConfigPages(session.getConfigPages());
            }
        }
        return window;
    }

    /** Opens the configuration window on the section it last showed. */
    public void show() {
        getWindow().showSection(null);
    }

    /**
     * True when the settings may not be changed: the session was opened read only, so nothing
     * is inserted into or saved from its pages.
     */
    public static boolean isReadOnly() {
        AppContext session = AppContext.getInstance();
        return session != null && session.isReadOnly();
    }

    /** The row the import starts at. */
    public TableRowKey getStartPosition() {
        return startPosition;
    }

    static AppContext getContext(ConfigUtil config) {
        return config.context;
    }

    /** The page the imported lines go to; null while they go to the main window's quote table. */
    static TableRowKey getTarget(ConfigUtil config) {
        return config.target;
    }

    static void setTarget(ConfigUtil config, TableRowKey target) {
        config.target = target;
    }

    /** The row the next imported line goes to. */
    static TableRowKey getPosition(ConfigUtil config) {
        return config.position;
    }

    /** The import steps still to run, each a LineImporter. */
    static Iterator getImporters(ConfigUtil config) {
        return config.importers;
    }

    static Cursor getSavedCursor(ConfigUtil config) {
        return config.savedCursor;
    }
}
