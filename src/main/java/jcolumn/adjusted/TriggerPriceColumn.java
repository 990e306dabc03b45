/*
 * Binds the adjustable-column hooks to an order's trigger price. Cells are editable only for order
 * types that have a trigger price. Header and tooltip are looked up by key.
 */
package jcolumn.adjusted;

import jclient.AppContext;
import jclient.Order;

import jcolumn.Layout;

import ji18n.Language;

import mivalia.DontObfuscate;

public class TriggerPriceColumn extends AbstractAdjustableColumn implements DontObfuscate
//--------------------------------------------------------------------------------
{
  private static final long serialVersionUID = 1L;

  public TriggerPriceColumn()
  //--------------------------------------------------------------------------------
  {
    super(3308);
  }

  @Override
  public void configure(AppContext appContext, Layout layout, int id)
  //--------------------------------------------------------------------------------
  {
    // Uses id 3308 regardless of the id argument.
    super.configure(appContext, layout, 3308);
    m_header = Language.getText("Trigger_Price");
    m_tooltip = Language.getText("Column_Tip_Trigger_Price");
  }

  @Override
  boolean isEnabled(Order order)
  //--------------------------------------------------------------------------------
  {
    // Runs only after the base class has confirmed the order is non-null.
    return order.getOrderType().hasTriggerPrice();
  }

  @Override
  Object getValue(Order order)
  {
    // Display value. Editing uses the numeric getTriggerPrice amount instead.
    return order.getTriggerPriceValue();
  }

  @Override
  double getAmount(Order order)
  {
    return order.getTriggerPrice();
  }

  @Override
  void setAmount(Order order, double amount)
  {
    // Stores the amount parsed by the order's market rules during commit.
    order.setTriggerPrice(amount);
  }
}
