/*
 * Data source that the quote table hands out in place of its base one. Acceptance and updates go
 * straight to the base source. Loading a key first resolves it through the configuration, one
 * lookup at a time.
 */
package trader.common.quote;

import jclient.Instrument2;
import jclient.RowType;

import trader.common.data.table.DataSource;

public class QuoteFilter implements DataSource
{
   final QuoteTable owner;
   // set while a symbol lookup is pending, so that only one runs at a time
   boolean updating;

   public QuoteFilter(QuoteTable owner)
   {
      this.owner = owner;
      this.updating = false;
   }

   @Override
   public boolean accepts(RowType row)
   {
      DataSource filter = owner.baseFilter();

      // With no base source, no row is accepted.
      return filter == null ? false : filter.accepts(row);
   }

   @Override
   public void load(String key, final RowType row)
   {
      // A key that arrives while a lookup is pending is dropped, not queued.
      if (updating)
         return;
      updating = true;

      QuoteCallback callback = new QuoteCallback(this, row, key);

      owner.config.resolveSymbol(key, callback);
   }

   @Override
   public void update(Instrument2 instrument, RowType row)
   {
      owner.baseFilter().update(instrument, row);
   }
}
