/*
 * Order profile built around one OrderCreator for an OrderOptionsPanel. Side, order type, symbol,
 * quantity and clearing come from the creator and its template; comment, confirmation and quick
 * mode come from the panel's order settings; account, sub-account and clearing rules come from the
 * panel's clearing model. Values are read on each call, so the profile follows later changes to
 * the panel.
 */
package norveza;

import norrivio.attribs.Clearing;

import feature.clearing.ClearingRules;

import jclient.OrderCreator;

import jfa.profiles.OrderProfile;

final class OrderCreatorProfile
  implements OrderProfile
{
  private final OrderCreator creator;
  final OrderOptionsPanel panel;

  public boolean isAvailable()
  {
    return true;
  }

  public boolean isConfirmationRequired() {
    return OrderOptionsPanel.getOrderSettings(this.panel).getOptions().isConfirmationRequired();
  }

  public boolean isQuickMode() {
    return OrderOptionsPanel.getOrderSettings(this.panel).getOptions().isQuickMode();
  }

  public char getSide() {
    return this.creator.getTemplate().getSide();
  }

  public char getOrderType() {
    return this.creator.getOrderType().fixValue();
  }

  public String getComment() {
    return OrderOptionsPanel.getOrderSettings(this.panel).getComment();
  }

  public String getSubAccount() {
    return OrderOptionsPanel.getClearingModel(this.panel).getSubAccount();
  }

  public String getAccount() {
    return OrderOptionsPanel.getClearingModel(this.panel).getAccount();
  }

  public Clearing getClearing() {
    return this.creator.getTemplate().getClearing();
  }

  /**
   * A profile reports its clearing as never locked and never mandatory, whatever the clearing
   * model's own lock says.
   */
  public boolean isClearingLocked() {
    return false;
  }

  public ClearingRules getClearingRules()
  {
    return OrderOptionsPanel.getClearingModel(this.panel).getClearingRules();
  }

  public boolean isMandatory() {
    return false;
  }

  public int getQuantity() {
    return this.creator.getQuantity();
  }

  public String getSymbol() {
    return this.creator.getTemplate().getSymbol();
  }

  private OrderCreatorProfile(OrderOptionsPanel panel, OrderCreator creator)
  {
    this.panel = panel;
    this.creator = creator;
  }

  /**
   * Package constructor that delegates to the private one.
   */
  OrderCreatorProfile(OrderOptionsPanel panel, OrderCreator creator, ComboSelectionListener listener)
  {
    this(panel, creator);
  }
}
