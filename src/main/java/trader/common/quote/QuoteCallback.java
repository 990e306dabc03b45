package trader.common.quote;

import jclient.AbstractRowType;
import jclient.Instrument2;
import jclient.RowType;

import trader.common.data.InstrumentCallback;

class QuoteCallback implements InstrumentCallback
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

   @Override
   public void onResult(Instrument2 order)
   {
      // A resolved instrument updates the row. Otherwise the key is handed to the base filter's
      // own load.
      if (order != null && row instanceof AbstractRowType)
         owner.update(order, row);
      else
         owner.owner.baseFilter().load(key, row);
      // The flag is reset on both paths, so the next lookup can start.
      owner.updating = false;
   }
}
