/*
 * Reads plain text from the system clipboard as a table of rows and cells, and joins a row of
 * cells back into one string. readClipboardTable looks for a String flavor of text/plain and
 * passes the text to parseTable. parseTable splits the text into lines and each line into
 * tab-separated cells, using isAllBlank to find rows with no content. Every failed read returns
 * null instead of throwing.
 */
package jtable.row;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import jutils.AdjustmentSettings;

/**
 * Helper utility for accessing clipboards.
 *
 */
public class ClipboardTable {

    /**
     * Flavor MIME types can carry parameters such as a charset after the base type, so flavors are
     * matched by prefix.
     */
    private static final String PLAIN_TEXT_MIME = "text/plain";
    /**
     * Row used for lines whose cells are all empty
     */
    private static final String[] EMPTY_ROW = new String[]{};

    /**
     * Returns data from the clipboard.
     * @return decomposed table with rows and columns, or null if no plain text is available
     */
    public static String[][] readClipboardTable() {
        // When the settings forbid clipboard use, null is returned before the system clipboard is
        // touched.
        if (!AdjustmentSettings.isClipboardAllowed()) {
            return null;
        }
        try {
            Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
            Transferable clipboardContents = c.getContents(null);
            if (clipboardContents == null) {
                return null;
            }
            DataFlavor[] allDataFlavors = clipboardContents.getTransferDataFlavors();
            // The first flavor that is text/plain and represented as a String is used, and later
            // flavors are not examined.
            for (int i = 0; i < allDataFlavors.length; i++) {
                String type = allDataFlavors[i].getMimeType();
                if (type == null) {
                    continue;
                }

                if (!type.startsWith(PLAIN_TEXT_MIME)) {
                    continue;
                }

                if (allDataFlavors[i].getRepresentationClass() == String.class) {
                    Object o = clipboardContents.getTransferData(allDataFlavors[i]);
                    if (o instanceof String) {
                        String s = (String) o;
                        return parseTable(s);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception while reading is logged and becomes null, so callers only have to
            // handle null.
            AdjustmentSettings.logException(e);
            return null;
        }
    }

    private static String[][] parseTable(String s) {
        // Text that AdjustmentSettings.isEmpty reports as empty gives null rather than an empty
        // table.
        if (AdjustmentSettings.isEmpty(s)) {
            return null;
        }

        // CR and LF are both delimiters, and a run of them counts as one, so "a\r\nb" gives two
        // rows and blank lines give no row.
        StringTokenizer st = new StringTokenizer(s, "\r\n");
        String[][] result = new String[st.countTokens()][];
        for (int i = 0; i < result.length; i++) {
            String nextToken = st.nextToken();
            // Tabs come back as tokens. A tab at the start of a line or right after another tab
            // adds an empty cell, and a trailing tab adds none, so "a\t\tb" gives a, "" and b.
            StringTokenizer tabTokenizer = new StringTokenizer(nextToken, "\t", true);
            List cells = new ArrayList(5);
            for (boolean previousWasTab = true; tabTokenizer.hasMoreTokens(); ) {
                String next = tabTokenizer.nextToken();
                boolean isTab = "\t".equals(next);
                if (isTab) {
                    if (previousWasTab) {   // at index 0 or double tab
                        cells.add("");
                    }
                    previousWasTab = true;
                } else {
                    previousWasTab = false;
                    cells.add(next);
                }
            }
            // A row with no non-empty cell, such as the line "\t\t", becomes the shared EMPTY_ROW.
            if (!isAllBlank(cells)) {
                result[i] = (String[]) cells.toArray(new String[cells.size()]);
            } else {
                result[i] = EMPTY_ROW;
            }
        }
        return result;
    }

    private static boolean isAllBlank(List cells) {
        for (Iterator iterator = cells.iterator(); iterator.hasNext(); ) {
            String cell = (String) iterator.next();
            if (AdjustmentSettings.isNotEmpty(cell)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Join table clipboards cells into a string using a separator between them.
     *
     * @param cells     cells to join
     * @param separator cell separator
     * @return cells merged into single line
     */
    public static String joinCells(String[] cells, String separator) {
        // Null or empty input gives "". The separator goes only between cells, so {"a","b"} with
        // "," gives "a,b".
        if (cells == null) {
            return "";
        }
        if (cells.length == 0) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(cells[i]);
        }
        return result.toString();
    }

}
