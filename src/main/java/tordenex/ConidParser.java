/*
 * Runnable that turns parallel lists of conid text, weight text and extra text into conid entries,
 * and starts a security definition lookup for each entry. Rows are handled independently: a bad
 * conid or weight is logged, that row is skipped, and the remaining rows continue. The trader's
 * shared request count goes up once per lookup, and before a row is parsed the connection is
 * flushed when that count is a positive multiple of 25. All three lists are read at the same
 * index, so weights and extras must be at least as long as conids.
 */
package tordenex;

import jfix.SecType;
import jutils.ArString;
import jutils.Log;

class ConidParser          implements Runnable
{

    public void run()
    {
        boolean e1 = BasketException.suppressChecks;
        int index = 0;
        while (index < conids.size())
        {
            String conidText = conids.get(index);
            String weightText = weights.get(index);
            String extra = extras.get(index);
            // value first holds the current request count, and is later reused to hold the parsed
            // conid.
            int value = AbstractBasketTrader.getRequestCount(basket);
            item:
            {
                parse:
                {
                    if (!e1)
                    {
                        if (value > 0)
                        {
                            // Flushes before this row when the lookups already counted are a
                            // positive multiple of 25, for example after 25, 50 or 75.
                            value = AbstractBasketTrader.getRequestCount(basket) % 25;
                            if (e1)
                                break parse;
                            // flush the connection every 25 requests
                            if (value == 0)
                                AbstractBasketTrader.getCore(basket).getConnection().flush();
                        }
                        try
                        {
                            // A blank or non-numeric conid ends this row through break item,
                            // before the request count is touched.
                            value = Integer.parseInt(conidText);
                        }
                        catch (Exception exception)
                        {
                            Log.error("Error in Conid format: " + conidText);
                            break item;
                        }
                    }
                }
                int conid;
                double weight;
                try
                {
                    conid = value;
                    weight = Double.parseDouble(weightText);
                }
                catch (Exception exception)
                {
                    Log.error("Error in Weight format: " + weightText);
                    break item;
                }
                ConidEntry basketEntry = new ConidEntry(conid, weight, extra);
                // The count is raised before the lookup is sent, so the next row's flush check
                // includes this request.
                AbstractBasketTrader.incrementRequestCount(basket);
                AbstractBasketTrader.getConidSource(basket).getSecDefs().lookup(conid, SecType.NONE, new ConidLookupCallback(this, basketEntry, conidText));
            }
            index++;
            if (e1)
                break;
        }
    }

    final ArString conids;
    final ArString weights;
    final ArString extras;
    final AbstractBasketTrader basket;

    ConidParser(AbstractBasketTrader trader, ArString conids, 
                        ArString weights,
                        ArString extras)
    {
        basket = trader;
        this.conids = conids;
        this.weights = weights;
        this.extras = extras;
    }
}
