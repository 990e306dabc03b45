/*
 * Tests that a quantity entry panel, with expiry, strike and right set to match the one registered
 * option, creates a one-leg order selling the typed quantity. A quantity of 101 gives no order and
 * shows the invalid-quantity text. panelWithQuantity puts the option's context into the combo
 * registry of AppContext.getInstance() by symbol, exchange and currency before the panel is built.
 * It then drives the panel's inputs in order: expiry, strike, type, quantity mode, quantity.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;
import jclient.AppContext;
import jfix.InstrumentType;

public class QuantityEntryPanelTest {

    /** The components of the type in the content panel and in the panels it holds. */
    private static List children(QuantityEntryPanel panel, Class type) {
        // Searches two levels only: the content panel's direct children and the children of any
        // JPanel among them. A JPanel that is itself of the asked type is added but not searched.
        // Results keep component order, which the get(1) calls below rely on.
        List found = new ArrayList();
        Component[] all = panel.getContentPanel().getComponents();
        for (int i = 0; i < all.length; i++) {
            if (type.isInstance(all[i])) {
                found.add(all[i]);
            } else if (all[i] instanceof javax.swing.JPanel) {
                Component[] inner = ((java.awt.Container) all[i]).getComponents();
                for (int j = 0; j < inner.length; j++) {
                    if (type.isInstance(inner[j])) {
                        found.add(inner[j]);
                    }
                }
            }
        }
        return found;
    }

    /** A panel on the option DNQX 20270319 100 call, with the quantity typed by the user. */
    private static QuantityEntryPanel panelWithQuantity(String quantity) {
        // The contract's maturity date, strike and right are the values the panel's editors are
        // set to below, written as the panel's inputs take them.
        Contract option = new Contract();
        option.setSymbol("DNQX");
        option.setSecType(InstrumentType.OPTION);
        option.setExchange("SMART");
        option.setCurrency("USD");
        option.setMaturityDate("20270319");
        option.setStrike(100f);
        option.setRight('C');
        DefList defs = new DefList();
        defs.add(option);
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        Context context = new Context("DNQX", "SMART", "USD");
        context.setDefinition(definition);
        // Registered under the same parts the context was built with, in the shared registry
        // reached through AppContext.getInstance().
        AppContext.getInstance().getComboRegistry().putByParts("DNQX", "SMART", "USD", context);

        QuantityEntryPanel panel = new QuantityEntryPanel(null);
        panel.expiryInput.getEditor().setItem("20270319");
        // The strike text "100.0" is how the float 100f prints in Java, matching the contract's
        // strike.
        panel.strikeInput.getEditor().setItem("100.0");
        // Index 0 of the type combo is chosen; the only contract defined is a call.
        panel.optionTypeCombo.setSelectedIndex(0);
        // The second choice shows the quantity field instead of the quantity chooser.
        ((JRadioButton) children(panel, JRadioButton.class).get(1)).doClick();
        ((JTextField) children(panel, JTextField.class).get(1)).setText(quantity);
        // The second text field in search order is the one the radio click shows, and it now holds
        // the given text.
        return panel;
    }

    @Test
    public void theTypedQuantitySellsTheOneOptionFound() {
        // The panel was built without host output; createOrder returns the options directly.
        OrderOptions legs = panelWithQuantity("3").createOrder();

        assertEquals(1, legs.getLegCount());
        assertEquals("DNQX", legs.getLeg(0).getContract().getSymbol());
        assertEquals(3, legs.getLeg(0).getQuantity());
        // The single leg has side '2`, the side the test name calls selling, and quantity 3 as
        // typed.
        assertEquals('2', legs.getLeg(0).getSide());
    }

    @Test
    public void aQuantityOutsideOneToAHundredIsRefused() {
        // 101 is one above the top of the one-to-a-hundred range in the test name.
        QuantityEntryPanel panel = panelWithQuantity("101");

        assertNull(panel.createOrder());
        // On refusal the panel's message label carries the text of Tags.INVALID_QUANTITY.
        assertEquals(trader.common.tag.Tags.INVALID_QUANTITY.getText(), panel.getMessageLabel().getText());
    }
}
