/*
 * Clears the quote table's pending key when its cell editor finishes. When an edit is committed
 * and the editor's value is a String, it also records that text as a recent symbol.
 */
package trader.common.quote;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorListener implements CellEditorListener
{
   final QuoteTable owner;

   EditorListener(QuoteTable owner)
   {
      this.owner = owner;
   }

   @Override
   public void editingCanceled(ChangeEvent e)
   {
      owner.pendingKey = null;
   }

   @Override
   public void editingStopped(ChangeEvent e)
   {
      Object obj = owner.miscEditor.getCellEditorValue();

      if (obj instanceof String)
         owner.config.addRecentSymbol((String)obj);
      owner.pendingKey = null;
   }
}
