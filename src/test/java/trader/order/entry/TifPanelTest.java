package trader.order.entry;

import static org.junit.Assert.assertEquals;

import jfix.FixTimeInForce;

import org.junit.Test;

public class TifPanelTest {

    @Test
    public void aRestrictedTicketOffersTheDayAloneUntilTheRestrictionIsLifted() {
        TifPanel panel = new TifPanel(null);
        panel.getComboBox().setSelectedItem(FixTimeInForce.GTC);
        assertEquals('1', panel.getTifCode());

        panel.setRestricted(true);
        assertEquals(1, panel.getComboBox().getItemCount());
        assertEquals('0', panel.getTifCode());

        panel.setRestricted(false);
        assertEquals(FixTimeInForce.values.length, panel.getComboBox().getItemCount());
        panel.getComboBox().selectValue(FixTimeInForce.GTD.getText());
        assertEquals('6', panel.getTifCode());
    }
}
