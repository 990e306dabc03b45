/*
 * Quote row for one contract. It sets the contract's active state in the option registry and
 * routes the underlying column to the quote table's shared editor. The refreshing flag, set by
 * refresh and cleared by clearState, decides whether refreshUnderlying may switch the registry on;
 * clearState switches it off.
 */
package trader.common.quote;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.UnderlyingColumn;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;
import jtable.layout.LayoutTableModel;

import optionmodel.OptionRegistry;

import trader.common.data.table.PricedRow;

public class UnderlyingRow extends PricedRow
{
   private boolean refreshing;

   public UnderlyingRow(QuoteTable model, Instrument2 order)
   {
      super(model, order);
   }

   public UnderlyingRow(QuoteTable model, Instrument2 order, int rowType)
   {
      super(model, order, rowType);
   }

   @Override
   public void refresh()
   {
      // The flag is set before the chained calls so that refreshUnderlying at the end takes
      // effect.
      refreshing = true;

      super.refresh();
      isEditable();
      refreshUnderlying();
   }

   @Override
   public void clearState()
   {
      refreshing = false;

      super.clearState();
      updateMenuState(false);
   }

   @Override
   public TableCellEditor getCellEditor(RowContext rd, IColumn col)
   {
      // The class is compared exactly, so subclasses of UnderlyingColumn get the superclass's
      // editor.
      if(col.getClass() == UnderlyingColumn.class)
         return ((QuoteTable)getRow()).getCellEditor();
      else
         return super.getCellEditor(rd, col);
   }

   @Override
   public void renderCell(RowContext rd, IColumn col, Component comp, boolean selected)
   {
      // The underlying cell is not painted here. Rendering it instead loads the allowed elements
      // and any pending key into the shared editor.
      if(col.getClass() == UnderlyingColumn.class)
      {
         ((QuoteTable)getRow()).updateElements();
         return;
      }
      super.renderCell(rd, col, comp, selected);
   }

   public void refreshUnderlying()
   {
      if(!refreshing)
         return;
      updateMenuState(true);
   }

   public void updateMenuState(boolean isOn)
   {
      Instrument2 order = getOrder();
      // Rows without a contract, and contracts that are not option capable, leave the registry
      // unchanged.
      if (order == null)
         return;
      if (order.isOptionCapable())
      {
         OptionRegistry registry = AppContext.instance().getServices().getOptionRegistry();

         // Switching on also needs a layout model with a linked layout; with an unlinked layout,
         // the row is set inactive even when isOn was true.
         isOn = isOn && (getRow() instanceof LayoutTableModel &&
            ((LayoutTableModel)getRow()).getLayout().isLinked());

         if (isOn)
            registry.setActive(this, true);
         else
            registry.setActive(this, false);
      }
   }
}
