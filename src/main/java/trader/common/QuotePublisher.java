package trader.common;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MessageListener;
import jclient.UpdateContext;

import jfix.ExchangePairList;

import jutils.AdjustmentSettings;

import trader.common.data.QuoteCallback;

/**
 * Publishes a list of contracts to the quote service: the definitions of all the pairs are asked
 * for in one batch, and each contract that comes back reaches the callback as an instrument. When
 * subscribe is set, the instruments keep their market data subscribed for the publisher.
 */
public class QuotePublisher implements MessageListener
{
    /** The request id of the batches; the pairs of a list are answered together. */
    private static final String REQUEST_ID = "QuotePublisher";

    private final boolean subscribe;
    private final QuoteCallback callback;

    private QuotePublisher(boolean subscribe, QuoteCallback callback)
    {
        this.subscribe = subscribe;
        this.callback = callback;
    }

    /**
     * Asks for the contracts of the pairs; an empty list sends nothing. Returns the id of the
     * request, or null where nothing was sent.
     */
    public static String publish(ExchangePairList pairs, boolean subscribe, QuoteCallback callback)
    {
        if (pairs == null || pairs.isEmpty())
            return null;
        return AppContext.getInstance().getSecDefProcessor().sendSecDefBatch(pairs, REQUEST_ID, new QuotePublisher(subscribe, callback));
    }

    /**
     * Each contract of the definition is made an instrument and handed to the callback.
     */
    public void handle(SecurityDefinition definition, AppContext context, UpdateContext update)
    {
        DefList list = definition.getContracts();
        for (int i = 0; list != null && i < list.size(); i++)
        {
            Instrument2 quote = context.getInstrumentFactory().createInstrument((Contract) list.get(i));
            if (subscribe)
                quote.attach(this);
            callback.onQuote(quote);
        }
    }

    /**
     * A rejected batch is logged; the callback gets nothing for it.
     */
    public void onAppMessage(AppContext context, String message)
    {
        AdjustmentSettings.logError("quote publish failed: " + message);
    }
}
