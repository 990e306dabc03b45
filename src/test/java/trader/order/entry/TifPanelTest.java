/*
 * Checks the time in force panel's codes and how restriction narrows its choices: a restricted
 * panel offers only one item and reads back as day, and lifting the restriction restores every
 * FixTimeInForce value. Items can be chosen by object or by their text.
 */
package trader.order.entry;

import static org.junit.Assert.assertEquals;

import jfix.FixCodes;
import jfix.FixTimeInForce;

import org.junit.Test;

public class TifPanelTest {

    @Test
    public void aRestrictedTicketOffersTheDayAloneUntilTheRestrictionIsLifted() {
        TifPanel panel = new TifPanel(null);
        panel.getComboBox().setSelectedItem(FixTimeInForce.GTC);
        // Good-till-cancel reads back as code '1'.
        assertEquals('1', panel.getTifCode());

        panel.setRestricted(true);
        assertEquals(1, panel.getComboBox().getItemCount());
        // The single item left by the restriction reads back as code '0', the day.
        assertEquals('0', panel.getTifCode());

        panel.setRestricted(false);
        assertEquals(FixTimeInForce.values.length, panel.getComboBox().getItemCount());
        panel.getComboBox().selectValue(FixTimeInForce.GTD.getText());
        // Good-till-date, chosen by its text, reads back as '6'.
        assertEquals('6', panel.getTifCode());
    }

    /** A cross panel chooses the time in force of code 4 by its text, and keeps the cross only while it reads back 4. */
    @Test
    public void theCrossTimeInForceChosenByItsTextReadsBackAsItsCode() {
        TifPanel panel = new TifPanel(null);
        // Restricting and then lifting the restriction first rebuilds the full list, and the cross
        // choice is made from that rebuilt list.
        panel.setRestricted(true);
        panel.setRestricted(false);
        panel.getComboBox().selectValue(FixCodes.describe('4'));
        assertEquals('4', panel.getTifCode());
    }
}
