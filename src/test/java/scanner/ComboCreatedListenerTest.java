/*
 * Checks that a ComboCreatedListener binds a newly created combo to its scan row, and attaches
 * screen data only when the page's scan type is C-Screen. comboOf builds a scanner page for the
 * given scan type and fires the listener with a bare combo. It then checks that the row was bound
 * to that same object and returns the combo.
 */
package scanner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import belvalio.ScannerContent;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.UpdateContext;

import elrelin.SecurityDefinition;

public class ComboCreatedListenerTest {

    /**
     * Minimal ScanSource that only records the instrument it is bound to; its other callbacks do
     * nothing.
     */
    private static final class Row implements ScanSource {
        Instrument2 bound;

        public void bindSource(Instrument2 instrument) {
            bound = instrument;
        }

        public Contract getScanContract() {
            return null;
        }

        public void onRequest(Contract contract, ScanResponse response) {
        }

        public void onResponse(Contract contract, ScanResponse response) {
        }

        public void handle(SecurityDefinition result, AppContext context, UpdateContext view) {
        }
    }

    private static Instrument2 comboOf(ScanType scanType) {
        ScannerContent content = new ScannerContent();
        content.setScanType(scanType);
        ScannerTabPanel page = new ScannerTabPanel(content, AppContext.getInstance());
        Row row = new Row();
        // A combo with no content; only its screen data is inspected afterwards.
        Instrument2 combo = new Instrument2(null, 0, null);
        // The listener gets the page's controller, so the result depends on the scan type set on
        // the content above.
        new ComboCreatedListener(page.getController(), row).onComboCreated(combo);
        assertSame(combo, row.bound);
        return combo;
    }

    /** A combo that a C-Screen scan creates gets screen data; one of another scan gets none */
    @Test
    public void onlyCScreenScansAttachScreenData() {
        assertNotNull(comboOf(ScanType.CSCRN_TYPE).getScreenData());
        assertNull(comboOf(ScanType.STANDARD_TYPE).getScreenData());
    }
}
