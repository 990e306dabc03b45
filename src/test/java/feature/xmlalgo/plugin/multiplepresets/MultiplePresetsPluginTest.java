/*
 * Checks how MultiplePresetsPlugin handles an order form whose settings text is empty. It selects
 * the bz algo in its combo without passing that selection through the SecondaryActionHandler. A
 * later user selection is forwarded exactly once, and clearPreset sets the form's settings text to
 * null.
 */
package feature.xmlalgo.plugin.multiplepresets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.Test;

import feature.details.common.BaseMessage;
import feature.details.order.OrderForm;
import feature.details.order.ui.SecondaryActionHandler;
import feature.xmlalgo.AlgoComboManager;

import jclient.Order;

public class MultiplePresetsPluginTest {

    @Test
    public void anEmptyPresetTextSelectsTheBzPresetWithoutPassingItOnAsTheUsersAction() {
        // Counts the combo changes that reach the listener wrapped by the handler.
        final int[] actions = new int[1];
        SecondaryActionHandler handler = new SecondaryActionHandler(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actions[0]++;
            }
        });
        MultiplePresetsPlugin plugin = new MultiplePresetsPlugin("PRESET");
        Order order = new Order();
        OrderForm form = new OrderForm(order);
        form.getSettings().setText("");

        plugin.updateSelection(new BaseMessage(order), form, handler);
        assertSame(AlgoComboManager.bzAlgo, plugin.getCombo().getSelectedItem());
        // A selection made inside updateSelection is not counted as a user action, so the counter
        // stays at zero.
        assertEquals(0, actions[0]);

        // the user's choice reaches the form; clearing the preset then forgets the text
        plugin.getCombo().setSelectedItem(AlgoComboManager.azAlgo);
        assertEquals(1, actions[0]);
        plugin.clearPreset();
        // After clearPreset the text is null, not an empty string.
        assertEquals(null, form.getSettings().getText());
    }
}
