/*
 * Copies the display panel's check state into the panel's configuration and saves it. This happens
 * only outside the panel's own updates and only when the two values differ, so an unchanged state
 * causes no save.
 */
package trader.common.quote;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeListener implements ChangeListener
{
   final QuotePanel owner;

   StateChangeListener(QuotePanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void stateChanged(ChangeEvent event)
   {
      if (QuotePanel.isUpdatingOf(owner))
         return;

      if (QuotePanel.displayPanelOf(owner).isChecked() == QuotePanel.configDataOf(owner).isEnabled())
         return;

      QuotePanel.configDataOf(owner).setEnabled(QuotePanel.displayPanelOf(owner).isChecked());
      QuotePanel.configDataOf(owner).save();
   }
}
