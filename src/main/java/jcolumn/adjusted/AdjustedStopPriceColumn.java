/*
 * Binds the adjustable-column hooks to an order's adjusted stop price. Only order types with a
 * stop price can be edited. Header and tooltip are localized by key.
 */
package jcolumn.adjusted;

import jclient.AppContext;
import jclient.Order;

import jcolumn.Layout;

import ji18n.Language;

import mivalia.DontObfuscate;

public class AdjustedStopPriceColumn extends AbstractAdjustableColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
  private static final long serialVersionUID = 1L;

  public AdjustedStopPriceColumn()
  //--------------------------------------------------------------------------------
  {
    super(3320);
  }

  @Override
  public void configure(AppContext appContext, Layout layout, int id)
  //--------------------------------------------------------------------------------
  {
    // Uses id 3320 regardless of the id argument.
    super.configure(appContext, layout, 3320);
    m_header = Language.getText("Adj_Stop_Price");
    m_tooltip = Language.getText("Column_Tip_Adjusted_Stop_Price");
  }

  @Override
  boolean isEnabled(Order order)
  //--------------------------------------------------------------------------------
  {
    // The base class has already rejected null and read-only orders before this check runs.
    return order.getOrderType().hasStopPrice();
  }

  @Override
  Object getValue(Order order)
  //--------------------------------------------------------------------------------
  {
    // Display object shown in the cell. Editing works on the numeric getAdjustedStopPrice value
    // instead.
    return order.getAdjustedStopPriceValue();
  }

  @Override
  double getAmount(Order order)
  {
    return order.getAdjustedStopPrice();
  }

  @Override
  void setAmount(Order order, double amount)
  //--------------------------------------------------------------------------------
  {
    // Receives the value that parsePrice produced during commit.
    order.setAdjustedStopPrice(amount);
  }
}
