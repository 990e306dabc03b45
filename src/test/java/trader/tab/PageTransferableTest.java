/*
 * Checks that a dragged page's transferable supports only its own FLAVOR, returns itself as the
 * data for that flavor, and throws UnsupportedFlavorException for any other, such as plain
 * strings.
 */
package trader.tab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.junit.Test;

public class PageTransferableTest {

    @Test
    public void aDraggedPageIsHandedOverOnlyInItsOwnFlavor() throws Exception {
        PageTransferable data = new PageTransferable(null, null);
        assertTrue(data.isDataFlavorSupported(PageTransferable.FLAVOR));
        assertFalse(data.isDataFlavorSupported(DataFlavor.stringFlavor));
        // The transferable is its own payload, so the exact same object comes back.
        assertSame(data, data.getTransferData(PageTransferable.FLAVOR));
        try {
            data.getTransferData(DataFlavor.stringFlavor);
            throw new AssertionError("a foreign flavor must be refused");
        } catch (UnsupportedFlavorException expected) {
        }
    }
}
