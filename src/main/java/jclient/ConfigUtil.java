package jclient;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import feature.configure.ConfigureWindow;

import jfix.FundUpdateRequest;

import jutils.AdjustmentSettings;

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

    private Iterator importers = Collections.EMPTY_LIST.iterator();

    private Cursor savedCursor;

    /** Whether an import passes over the lines it cannot read instead of failing. */
    private boolean forced;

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

    /**
     * A forced import passes over the lines it cannot read (they are logged); one that is not
     * forced fails on the first.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * Imports the lines of the file, as the export writes them (UTF-8, a line a row):
     * "CON,conid,exchange", "SYM,symbol,exchange", "DES,symbol,type,exchange,...,price,...",
     * "HED,text" (a header row), "PAGE,name" (the lines after it go to a new page of that name),
     * or an empty line (an empty row). The steps run one after the other (LineImporter), each
     * when the one before is done. A read-only session imports nothing.
     */
    public void importFile(String path) throws IOException {
        if (isReadOnly()) {
            AdjustmentSettings.logWarning("read-only session: " + path + " is not imported");
            return;
        }
        List steps = new ArrayList();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            String line;
            for (int number = 1; (line = in.readLine()) != null; number++) {
                LineImporter step = parseLine(line);
                if (step != null) {
                    steps.add(step);
                } else if (forced) {
                    AdjustmentSettings.logWarning(path + ":" + number + ": line passed over: " + line);
                } else {
                    throw new IOException(path + ":" + number + ": cannot read line: " + line);
                }
            }
        } finally {
            in.close();
        }
        importers = steps.iterator();
        if (importers.hasNext()) {
            ((LineImporter) importers.next()).importLines();
        }
    }

    /** The import step of a line; null for a line of no known kind. */
    private LineImporter parseLine(String line) {
        if (line.trim().length() == 0) {
            return new LineImporter(this);
        }
        String[] fields = line.split(",", -1);
        String kind = fields[0].trim();
        String rest = line.substring(line.indexOf(',') + 1);
        try {
            if ("HED".equals(kind) && fields.length > 1) {
                return new LineImporter(this, "HED", rest);
            } else if ("PAGE".equals(kind) && fields.length > 1) {
                return new LineImporter(this, "PAGE", rest);
            } else if ("CON".equals(kind) && fields.length > 2) {
                return new LineImporter(this, Integer.parseInt(fields[1].trim()), fields[2].trim());
            } else if ("SYM".equals(kind) && fields.length > 2) {
                return new LineImporter(this, FundUpdateRequest.create(fields[1].trim(), fields[2].trim()));
            } else if ("DES".equals(kind) && fields.length > 3) {
                FundUpdateRequest request = FundUpdateRequest.byThreeKeys(fields[1].trim(), fields[3].trim(), fields[2].trim());
                String price = fields.length > 5 ? fields[5].trim() : "";
                return price.length() > 0
                    ? new LineImporter(this, request, Double.parseDouble(price))
                    : new LineImporter(this, request);
            }
        } catch (NumberFormatException e) {
            // not a line of a known kind
        }
        return null;
    }

    /** The row the import is at: from the first row on, each line's row below the one before. */
    public TableRowKey getStartPosition() {
        return position;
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
