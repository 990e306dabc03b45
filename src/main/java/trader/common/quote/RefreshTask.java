/*
 * In normal mode, selects the first row of the panel's quote grid; in any other mode, focuses the
 * search panel's underlying field.
 */
package trader.common.quote;

class RefreshTask implements Runnable
{
   final QuotePanel owner;

   RefreshTask(QuotePanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void run()
   {
      if (QuotePanel.modeOf(owner) == QuotePanel$Mode.NORMAL)
         QuotePanel.quoteGridOf(owner).selectRowAt(0);
      else
         QuotePanel.searchPanelOf(owner).focusUnderlying();
   }
}
