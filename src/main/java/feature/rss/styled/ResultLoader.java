/*
 * Answers security definition requests for a Message. It supplies the message's window, then
 * clears the message text pane once. For each returned contract, in list order, it asks the
 * workspace RSS context to load news for the message's host and that contract's market-data
 * instrument.
 */
package feature.rss.styled;

import feature.rss.RssContext;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

class ResultLoader implements SecDefRequester {

    final Message owner;

    ResultLoader(Message owner) {
        this.owner = owner;
    }

    public Window getWindow() {
        // Null when the message panel is not inside a window.
        return SwingUtilities.getWindowAncestor(this.owner);
    }

    public void requestDefs(Locator currentLocator, DefList defs, OrderActionHandler handler)
    {
        Message.getTextPane(owner).setText("");
        AppContext ctx = Message.getContext(owner);
        RssContext rssContext = ctx.getWorkspace().getRssContext();
        for(Contract contract : defs)
        {
            Instrument2 instrument = ctx.getMarketData().getInstrument(contract);
            rssContext.loadFor(Message.getHost(owner), instrument);
        }
    }
}
