package trader.tab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.junit.Test;

public class ClearingCallbackImplTest {

    @Test
    public void aDraggedPageIsHandedOverOnlyInItsOwnFlavor() throws Exception {
        ClearingCallbackImpl data = new ClearingCallbackImpl(null, null);
        assertTrue(data.isDataFlavorSupported(ClearingCallbackImpl.FLAVOR));
        assertFalse(data.isDataFlavorSupported(DataFlavor.stringFlavor));
        assertSame(data, data.getTransferData(ClearingCallbackImpl.FLAVOR));
        try {
            data.getTransferData(DataFlavor.stringFlavor);
            throw new AssertionError("a foreign flavor must be refused");
        } catch (UnsupportedFlavorException expected) {
        }
    }
}
