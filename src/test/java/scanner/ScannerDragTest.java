/*
 * Checks that copying selected scanner rows through the table's transfer handler yields a
 * SelectionTransferable holding their instruments. The test installs a scanner table layout in the
 * settings and adds a known contract. It feeds one scan response through the registry, waits for
 * the event queue, selects every row and exports to a private clipboard. The finally block
 * unregisters the controller and clears the layout setting.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.datatransfer.Clipboard;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;

import jtable.row.JtsTableLayout;

import trader.common.data.SelectionTransferable;

public class ScannerDragTest {

    @Test
    public void draggingScanRowsHandsOnTheirContracts() throws Exception {
        // A layout named "ScannerLayout" in package "scanner" is put in place before the page
        // builds its table.
        AppContext.getInstance().getSettings().put("ScannerLayout", new JtsTableLayout() {
            public String getLayoutName() {
                return "ScannerLayout";
            }

            public String getPackageName() {
                return "scanner";
            }
        });
        elrelin.Contract known = new elrelin.Contract();
        known.setConid(4391);
        // Conid 4391 is known to the session before the response that lists it arrives.
        AppContext.getInstance().getInstruments().add(known);
        ScannerTabPanel page = new ScannerTabPanel(new ScannerContent(), AppContext.getInstance());
        ScanController controller = page.getController();
        ScannerRegistry.getInstance().register(controller);
        try {
            ScannerRegistry.getInstance().onScanResponse("<ScanResponse><m_id>" + controller.getKey()
                    + "</m_id><m_contracts><Contract><m_conid>4391</m_conid><m_index>0</m_index><m_name>XYZ</m_name>"
                    + "</Contract></m_contracts></ScanResponse>");
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            ScannerTable table = page.getTable();
            // Selects every row, from 0 through the last.
            table.setRowSelectionInterval(0, table.getRowCount() - 1);
            // A local clipboard keeps the system clipboard untouched.
            Clipboard clipboard = new Clipboard("scan");
            // exportToClipboard builds the transferable through the handler, as a drag also does.
            table.getTransferHandler().exportToClipboard(table, clipboard, TransferHandler.COPY);
            SelectionTransferable selection = (SelectionTransferable) clipboard.getContents(null);
            assertNotNull(selection);
            assertEquals(1, selection.getInstruments().length);
            // One row was selected, so one instrument, with conid 4391.
            assertEquals(4391, selection.getInstruments()[0].getConid());
        } finally {
            ScannerRegistry.getInstance().unregister(controller);
            AppContext.getInstance().getSettings().put("ScannerLayout", null);
        }
    }
}
