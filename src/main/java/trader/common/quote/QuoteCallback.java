/*
 * Receives the result of the symbol lookup that QuoteFilter.load starts. A found instrument for an
 * AbstractRowType row updates that row through the filter. Otherwise the key and row are loaded by
 * the table's base data source.
 */
package trader.common.quote;

import jclient.AbstractRowType;
import jclient.Instrument2;
import jclient.RowType;

import trader.common.data.InstrumentCallback;

class QuoteCallback implements InstrumentCallback, trader.common.data.QuoteCallback
{
   final RowType row;
   final String key;
   final QuoteFilter owner;

   QuoteCallback(QuoteFilter owner, RowType row, String key)
   {
      this.owner = owner;
      this.row = row;
      this.key = key;
   }

   /** The answer of the configuration's symbol lookup, handled as any other result. */
   @Override
   public void onQuote(Instrument2 quote)
   {
      onResult(quote);
   }

   @Override
   public void onResult(Instrument2 order)
   {
      if (order != null && row instanceof AbstractRowType)
         owner.update(order, row);
      else
         owner.owner.baseFilter().load(key, row);
      // Clearing the flag lets QuoteFilter.load start the next lookup; without it, every later key
      // would be ignored.
      owner.updating = false;
   }
}
