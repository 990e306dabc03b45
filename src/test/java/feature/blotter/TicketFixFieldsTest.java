package feature.blotter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

public class TicketFixFieldsTest {

    private static String fields(Order ticket) {
        StringBuffer buffer = new StringBuffer();
        new TicketFixFields(ticket).appendTo(buffer);
        return buffer.toString().replace('\u0001', '|');
    }

    @Test
    public void ticketPriceUpdateNamesTheTicketTwiceThenItsAccount() {
        Order ticket = new Order(new Instrument2(null, 0, null));
        ticket.setAccount("U123");
        String id = ticket.getTicketId();
        assertEquals("6040=73|41=" + id + "|11=" + id + "|1=U123|", fields(ticket));
    }
}
