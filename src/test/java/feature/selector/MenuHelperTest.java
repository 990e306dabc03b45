/*
 * Checks MenuHelper: release removes registered items from their parent and runs registered
 * cleanups once, while reset only forgets items.
 */
package feature.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class MenuHelperTest {

    @Test
    public void releaseTakesRegisteredItemsOutOfTheirMenuOnly() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem own = new JMenuItem("own");
        JMenuItem feature = new JMenuItem("feature");
        popup.add(own);
        popup.add(feature);
        MenuHelper helper = new MenuHelper();
        helper.register(feature);
        // Registering the same item twice counts once.
        helper.register(feature);
        assertEquals(1, helper.getItemCount());

        // Only feature is registered, so own stays: the popup goes from two components to one.
        helper.release();

        assertEquals(1, popup.getComponentCount());
        assertNull(feature.getParent());
        assertEquals(0, helper.getItemCount());
    }

    @Test
    public void resetForgetsItemsButLeavesThemInTheMenu() {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem feature = new JMenuItem("feature");
        popup.add(feature);
        MenuHelper helper = new MenuHelper();
        helper.register(feature);
        // Reset drops the record of feature, so the dispose after it leaves the item in the popup;
        // getToolbar is then null.
        helper.reset();
        helper.dispose();
        assertEquals(1, popup.getComponentCount());
        assertNull(helper.getToolbar());
    }

    @Test
    public void releaseRunsTheCleanupOfFilledMenusOnce() {
        // A one-element array lets the anonymous Runnable change the count.
        final int[] runs = new int[1];
        MenuHelper helper = new MenuHelper();
        helper.registerCleanup(new Runnable() {
            public void run() {
                runs[0]++;
            }
        });
        helper.release();
        // The cleanup already ran, and a second release must not run it again.
        helper.release();
        assertEquals(1, runs[0]);
    }
}
