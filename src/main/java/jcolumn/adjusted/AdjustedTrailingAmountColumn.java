/*
 * Editable column for an order's adjusted trailing amount together with its unit. It has its own
 * flow but reuses AbstractAdjustableColumn's applicability rule. Cells apply only to existing,
 * writable orders whose type has a trailing amount. renderCell builds a UnitValue from the amount,
 * the instrument's tick size and the trail unit, then loads it into the editor component.
 * commitEdit parses the amount with the chosen unit and writes back both the amount and the unit.
 * A FilterException is reported against the row.
 */
package jcolumn.adjusted;

import feature.selector.MenuActionHandler;
import feature.selector.SelectorFeature;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.unit.PriceUnitCell;
import jcolumn.unit.UnitCellEditor;
import jcolumn.unit.UnitValue;

import ji18n.Language;

import jtable.basic.BasicTable;

import mivalia.DontObfuscate;

import trader.common.FilterException;
import trader.order.Unit;

public class AdjustedTrailingAmountColumn extends OrderColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
  private static final long serialVersionUID = 1L;

  public AdjustedTrailingAmountColumn()
  //--------------------------------------------------------------------------------
  {
    // Header id 3340. Cells are right-aligned black on white.
    super(3340, CandlestickRenderer.DEFAULT);
    m_alignment = SwingConstants.RIGHT;
    m_fg = Color.black;
    m_bg = Color.white;
  }

  @Override
  public void configure(AppContext appContext, Layout layout, int id)
  //--------------------------------------------------------------------------------
  {
    super.configure(appContext, layout, 3340);
    m_header = Language.getText("Adj_Trailing_Amnt");
    m_tooltip = Language.getText("Column_Tip_Adjusted_Trailing_Amount");
    // The editor is the static PriceUnitCell.instance, so every column using it shares one editor.
    m_editor = PriceUnitCell.instance;
  }

  @Override
  public MenuActionHandler getMenuActionHandler()
  //----------------------------------------------------------------------------
  {
    return SelectorFeature.ORDER_ACTIONS;
  }

  @Override
  public final void customizeComponent(RowType row, boolean highlighted, Component component)
  //--------------------------------------------------------------------------------
  {
    // Only adjustable cells are highlighted.
    if (!isAdjustable(row.getSecurity()))
      return;
    highlight(component);
  }

  @Override
  public final boolean isApplicable(BasicTable table, Object value)
  //--------------------------------------------------------------------------------
  {
    return isAdjustable(((RowType) value).getSecurity());
  }

  @Override
  public final Object getValue(RowType row)
  //--------------------------------------------------------------------------------
  {
    // Cells are blank when there is no order or its type has no trailing amount. Otherwise the
    // amount is formatted in the order's trail unit.
    if (row.getSecurity() == null) return null;
    if (!row.getSecurity().getOrderType().hasTrailingAmount()) return null;
    return Unit.format(row.getSecurity().getAdjustedTrailingAmount(), row.getSecurity().getParams().getTrailUnit());
  }

  private boolean isAdjustable(Order order)
  //--------------------------------------------------------------------------------
  {
    // The null test guards the getOrderType call. checkApplicable then repeats the null check and
    // adds the read-only check.
    return AbstractAdjustableColumn.checkApplicable(order, order != null && order.getOrderType().hasTrailingAmount());
  }

  @Override
  public void renderCell(BasicTable table, Object value, Component component, boolean selected)
  //--------------------------------------------------------------------------------
  {
    Order order = ((RowType) value).getSecurity();
    double price = order.getAdjustedTrailingAmount();
    UnitValue unit = new UnitValue(price, order.getInstrument().getTickSize(), order.getParams().getTrailUnit());

    // The component passed in must be a UnitCellEditor, or the cast fails.
    UnitCellEditor cell = (UnitCellEditor) component;
    cell.setValue(unit, order);
  }

  public final void commitEdit(BasicTable table, Object value, Object newValue)
  //--------------------------------------------------------------------------------
  {
    RowType row = (RowType) value;
    Order order = row.getSecurity();
    UnitValue unitValue = (UnitValue) newValue;
    // The amount is turned back into text so that the unit's parse can apply the order's market
    // rules and base price.
    String rawValue = toEditText((Object) unitValue.getAmount());
    try {
      Unit unit = unitValue.getUnit();
      double newValue2 = unit.parse(rawValue, order.getMarketRules(), null, order.getBasePrice());
      // The amount and the unit are stored only after parsing succeeds. When parse throws, the
      // order keeps both of its old values.
      order.setAdjustedTrailingAmount(newValue2);
      order.getParams().setTrailUnit(unit);
    }
    catch (FilterException ex) {
      // The FilterException's error text is reported against the row.
      reportError(row, ex.getErrorText(), null);
    }
  }
}
