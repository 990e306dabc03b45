/*
 * Checks the timed trade export. The settings directory points at a JUnit temporary folder, and
 * one export call must write a CSV into that folder. The file name must carry an eight-digit
 * stamp, and the header line must hold one field per default export column, starting with the
 * underlying column's display name.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import talrenex.ExecTableColumnCollection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TradeExportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theTimedExportWritesTheDefaultColumnsToTheDaysFileInTheSettingsFolder() throws Exception {
        AppContext context = new AppContext();
        // Pointing the settings directory at the rule's folder keeps the export away from real
        // settings and gives the parent-directory check a known folder to compare against.
        context.setSettingsDir(folder.getRoot().getPath());
        context.exporter().export();
        File file = context.exporter().getFile();
        assertEquals(folder.getRoot(), file.getParentFile());
        // The name must be exactly trades, a dot, eight digits and .csv; any other digit count
        // fails.
        assertTrue(file.getName().matches("trades\\.\\d{8}\\.csv"));
        BufferedReader in = new BufferedReader(new FileReader(file));
        String header = in.readLine();
        in.close();
        // The limit -1 keeps trailing empty fields, so a header ending in an empty name still
        // counts every column; the default split would drop them and the count would fall short.
        assertEquals(ExecTableColumnCollection.DEFAULT_EXPORT_COLUMN_IDS.length, header.split(",", -1).length);
        ExecTableColumnCollection columns = new ExecTableColumnCollection();
        // A fresh collection initialised with all columns supplies the expected display name for
        // the underlying id, which must be the header's first field.
        columns.initColumns(ExecTableColumnCollection.OPTION_TYPE_1, ExecTableColumnCollection.ALL_COLUMNS, false);
        assertEquals(columns.getColumnName(ExecTableColumnCollection.UNDERLYING_ID), header.split(",")[0]);
    }
}
