/*
 * Feeds scan responses straight to ScannerRegistry for a registered controller and checks how the
 * page's model turns them into rows. Each contract gets one row, and a returning conid updates its
 * existing row rather than adding one. Later responses leave the status line unchanged. Both
 * conids are added to the session's instruments first. Each response is followed by waitForEvents,
 * so queued updates are in place before the assertions.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;

public class ScanControllerTest {

    /**
     * Builds one Contract element with a conid, a row index and a name.
     */
    private static String contract(int conid, int index, String name) {
        return "<Contract><m_conid>" + conid + "</m_conid><m_index>" + index + "</m_index><m_name>" + name
                + "</m_name></Contract>";
    }

    /**
     * invokeAndWait of an empty task returns only after every event queued before it has run.
     */
    private static void waitForEvents() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void responsesOfTheSessionFillThePageOneRowPerContract() throws Exception {
        // the session knows both contracts already: their rows take them without asking the server
        for (int conid : new int[] {8314, 265598}) {
            elrelin.Contract known = new elrelin.Contract();
            known.setConid(conid);
            AppContext.getInstance().getInstruments().add(known);
        }
        ScannerTabPanel page = new ScannerTabPanel(new ScannerContent(), AppContext.getInstance());
        ScanController controller = page.getController();
        ScannerRegistry registry = ScannerRegistry.getInstance();
        // The registry finds the controller by its key, which each response carries as m_id;
        // unregister in finally undoes this.
        registry.register(controller);
        try {
            assertSame(controller, registry.find(controller.getKey()));
            registry.onScanResponse("<ScanResponse><m_id>" + controller.getKey() + "</m_id><m_contracts>"
                    + contract(8314, 0, "IBM") + contract(265598, 1, "AAPL") + "</m_contracts></ScanResponse>");
            waitForEvents();
            assertEquals(2, page.getModel().getContractRows().size());

            // a later response lists a contract again: its row is updated, none is added
            registry.onScanResponse("<ScanResponse><m_id>" + controller.getKey() + "</m_id><m_contracts>"
                    + contract(8314, 1, "IBM") + "</m_contracts></ScanResponse>");
            waitForEvents();
            // Still two rows, and the 8314 row now shows index 1 from the second response.
            assertEquals(2, page.getModel().getContractRows().size());
            for (Object row : page.getModel().getContractRows()) {
                Contract contract = ((ContractRow) row).getScanContract();
                if (contract.getConid() == 8314) {
                    assertEquals(1, contract.getIndex());
                }
            }

            // a later response of the running scan leaves what the status line tells
            page.showMessage("No valid locations");
            registry.onScanResponse("<ScanResponse><m_id>" + controller.getKey() + "</m_id><m_contracts>"
                    + contract(8314, 0, "IBM") + "</m_contracts></ScanResponse>");
            waitForEvents();
            // The status panel's component is cast to a JLabel to read the text shown.
            assertEquals("No valid locations", ((javax.swing.JLabel) page.getStatusPanel().getComponent()).getText());
        } finally {
            registry.unregister(controller);
        }
    }
}
