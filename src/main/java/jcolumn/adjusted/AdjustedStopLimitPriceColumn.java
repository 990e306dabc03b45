/*
 * Binds the adjustable-column hooks to an order's adjusted stop-limit price. The column applies
 * only to order types that carry a stop-limit price. Header and tooltip text are looked up by key.
 */
package jcolumn.adjusted;

import jclient.AppContext;
import jclient.Order;

import jcolumn.Layout;

import ji18n.Language;

import mivalia.DontObfuscate;

public class AdjustedStopLimitPriceColumn extends AbstractAdjustableColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
  private static final long serialVersionUID = 1L;

  public AdjustedStopLimitPriceColumn()
  //--------------------------------------------------------------------------------
  {
    super(3330);
  }

  @Override
  public void configure(AppContext appContext, Layout layout, int id)
  //--------------------------------------------------------------------------------
  {
    // Uses id 3330 regardless of the id argument.
    super.configure(appContext, layout, 3330);
    m_header = Language.getText("Adj_Stop_Lmt_Price");
    m_tooltip = Language.getText("Column_Tip_Adjusted_Stop_Limit_Price");
  }

  @Override
  boolean isEnabled(Order order)
  //--------------------------------------------------------------------------------
  {
    // Only reached with a non-null order, because the base class checks for null first.
    return order.getOrderType().hasStopLimitPrice();
  }

  @Override
  Object getValue(Order order)
  //--------------------------------------------------------------------------------
  {
    // Display object for the cell. The numeric amount used for editing comes from
    // getAdjustedStopLimitPrice.
    return order.getAdjustedStopLimitPriceValue();
  }

  @Override
  double getAmount(Order order)
  //--------------------------------------------------------------------------------
  {
    return order.getAdjustedStopLimitPrice();
  }

  @Override
  void setAmount(Order order, double amount)
  //--------------------------------------------------------------------------------
  {
    // Receives the amount already parsed by the order's market rules in the base class's
    // commitEdit.
    order.setAdjustedStopLimitPrice(amount);
  }
}
