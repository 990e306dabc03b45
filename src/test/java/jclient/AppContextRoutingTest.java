/*
 * Checks that the session's route provider fills a combo box with one text per routing value, and
 * that the text selected beforehand maps back to the direct routing through a text lookup.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JComboBox;

import jfix.TwsEnum;

import org.junit.Test;

public class AppContextRoutingTest {

    @Test
    public void theTicketsRoutingChoicesAreTextsThatNameTheirRoutingAndKeepTheChoiceMade() {
        JComboBox combo = new JComboBox();
        combo.addItem("Direct");
        combo.setSelectedItem("Direct");
        // Populating comes after the selection is made and must not reset it, which the second
        // assertion checks.
        AppContext.getInstance().getRouteProvider().populate(combo);
        assertEquals(jfix.Instrument2.values.length, combo.getItemCount());
        assertEquals("Direct", combo.getSelectedItem());
        // The ticket reads its routing back from the selected text.
        assertSame(jfix.Instrument2.DIRECT, TwsEnum.findByText(jfix.Instrument2.values, jfix.Instrument2.DEFAULT, (String) combo.getSelectedItem()));
    }
}
