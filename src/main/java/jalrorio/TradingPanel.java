package jalrorio;

import jclient.AppContext;
import jclient.OrderTicket;
import jclient.Session;

/**
 * The order entry panel of a page whose speed panel is of the full type: the page's order ticket
 * over the column layout of the page's session.
 */
@SuppressWarnings("serial")
public class TradingPanel extends OrderTicket {

    public TradingPanel(AppContext context, Session session) {
        super(context, session, session.getLayout());
    }
}
