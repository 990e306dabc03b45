/*
 * Checks that running a ComboRefreshTask fills an editable combo box with the symbols of the
 * combinations in the shared registry, in order, and keeps the text already typed in its editor.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import jclient.AppContext;

public class ComboRefreshTaskTest {

    @Test
    public void theSymbolBoxOffersTheSymbolsOfTheKnownCombinationsKeepingTheTypedText() {
        // RFQB is registered before RFQA, so the adjacency check below shows the items are
        // ordered, not listed as added.
        AppContext.getInstance().getComboRegistry().putByParts("RFQB", "SMART", "USD", new Context("RFQB", "SMART", "USD"));
        AppContext.getInstance().getComboRegistry().putByParts("RFQA", "SMART", "USD", new Context("RFQA", "SMART", "USD"));
        JComboBox box = new JComboBox();
        box.setEditable(true);
        box.getEditor().setItem("typed");

        new ComboRefreshTask(new SymbolBoxRefresher(null), box).run();

        List items = new ArrayList();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        // Other tests may register symbols in the same session, so only the relative positions are
        // checked.
        assertTrue(items.indexOf("RFQA") >= 0);
        assertEquals(items.indexOf("RFQA") + 1, items.indexOf("RFQB"));
        assertEquals("typed", box.getEditor().getItem());
    }
}
