/*
 * Builds a BundlePanel over five quarterly ES futures and checks bundle ordering. A one-year
 * bundle starting at the first expiry places four buy legs, one per quarter, in order. A bundle
 * that would run past the last listed expiry disables ordering and places nothing.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Component;

import javax.swing.JComboBox;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jfix.InstrumentType;

public class BundlePanelTest {

    /**
     * Five quarterly expiries in order; a one-year bundle from MAR07 covers the first four.
     */
    private static final String[] EXPIRIES = { "MAR07", "JUN07", "SEP07", "DEC07", "MAR08" };

    /**
     * Puts one contract per expiry into a definition, then into a Context and a ComboView, which
     * is how the panel gets its expiries.
     */
    private static BundlePanel bundleOverFutures() {
        DefList defs = new DefList();
        for (int i = 0; i < EXPIRIES.length; i++) {
            Contract c = new Contract();
            c.setSymbol("ES");
            c.setSecType(InstrumentType.FUTURE);
            c.setExchange("GLOBEX");
            c.setCurrency("USD");
            c.setMaturityMonth(EXPIRIES[i]);
            defs.add(c);
        }
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("ES", "GLOBEX", "USD");
        context.setDefinition(definition);
        return new BundlePanel(new ComboView(context, null));
    }

    /**
     * Precondition: the content panel holds one combo besides the month combo; if there are
     * several, the last one found is used.
     */
    private static void choose(BundlePanel panel, String month, String years) {
        BundlePanel.accessMonthCombo(panel).setSelectedItem(month);
        Component[] parts = panel.getContentPanel().getComponents();
        JComboBox yearCombo = null;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof JComboBox && parts[i] != BundlePanel.accessMonthCombo(panel)) {
                yearCombo = (JComboBox) parts[i];
            }
        }
        yearCombo.setSelectedItem(years);
    }

    @Test
    public void aOneYearBundleBuysTheFourQuarterlyFutures() {
        BundlePanel panel = bundleOverFutures();
        choose(panel, "MAR07", "1");
        // Placing through the host is what fills the view's order options.
        OrderHost.place(panel.getHost());

        OrderOptions legs = panel.getView().getOptions();
        assertEquals(4, legs.getLegCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(EXPIRIES[i], legs.getLeg(i).getContract().getExpiry());
            // Every leg has side '1', which is the buy side here, as the test name says.
            assertEquals('1', legs.getLeg(i).getSide());
        }
    }

    @Test
    public void aBundlePastTheListedExpiriesCannotBeOrdered() {
        BundlePanel panel = bundleOverFutures();
        // A year from MAR08 runs through DEC08, but MAR08 is the last listed expiry, so the bundle
        // has no full set of legs.
        choose(panel, "MAR08", "1");
        assertFalse(panel.getView().getOrderBar().isOrderEnabled());
        OrderHost.place(panel.getHost());
        // Placing anyway leaves the options null.
        assertNull(panel.getView().getOptions());
    }
}
