package trader.order.entry;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;

import jclient.Order;

import jfa.profiles.Profile;

import jfix.InstrumentType;

import belvalio.IContentProvider;

import veldaren.OrderFields;

import jmarketrules.MarketRules;

import syvivio.AttributeSet;
import syvivio.InstrumentInfo;
import syvivio.OrderTypes;

import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;

import trader.order.allocation.ClearingAllocationPanel;

import trader.order.entry.scale.ScaleFields;
import trader.order.entry.scale.ScaleOrderPanel;
import trader.order.entry.scale.ScaleSettings;

/**
 * What order entry sections can read from and do to the hosting window: order and instrument data,
 * its panels and models, and calls to change layout, title, buttons or mode. The window is also the
 * set of attributes its order entry offers.
 */
public interface OrderEntryContext extends AttributeSet
{
  public Order getQuote();

  /** The settings of the order ticket. */
  public OrderTicketConfig getSettings();

  public ClearingAllocationPanel getOrderModel();

  public SideSelectionPanel getTicketState();

  /** The side section of the ticket, whose values the delta neutral legs follow. */
  public SideSelectionPanel getSidePanel();

  public PanelLayout getPanelLayout();

  public ClearingSelector getOrderTypeModel();

  public InstrumentType getOrderBuilder();

  public String getSymbol();

  public ClearingOwner getClearingInfo();

  public Profile getProfile();

  public IContentProvider getContentProvider();

  public OrderFields getSizeSource();

  public String getOrderType();

  public ClearingRules getClearingBroker();

  public boolean isReadOnly();

  public MarketRules getMarketRules();

  public InstrumentInfo getInstrument();

  public OrderTypes getBidPrice();

  public String getDescription();

  public char getSide();

  public char getTimeInForce();

  public int getQuantity();

  public String getAccount();

  public boolean isLimit();

  public OrderTypes getAskPrice();

  public boolean isAdvanced();

  public Window getOwnerWindow();

  public double getPriceIncrement();

  public boolean isAutoSubmit();

  public boolean isFlipped();

  public boolean isCompact();

  /** The view the ticket shows: one of the layout types of EntryPanel (old, tabbed, bob, scale). */
  public String getLayoutType();

  public boolean isEditable();

  public boolean isSimplified();

  public OrderTypes getLastPrice();

  public void setComponent(String mappingKey, JComponent component);

  public void setComponentEnabled(Component ctrl, boolean b);

  public void setComponentVisible(Component ctrl, boolean b);

  public void addSection(ScaleSection section);

  public void updateLayout();

  public void setTitle(String title);

  public void updateButtons();

  public void resetTicket();

  /**
   * Switch the window between the scale trader and the normal ticket. isScaleMode reports which
   * one is active.
   */
  public void onFlipToScaleTrader();

  public void onFlipBackToTicket();

  public boolean isScaleMode();

  public OrderActionHandler getEntryPanel();

  public QuoteModel getQuoteModel();

  public DeltaNeutralOrderPanel getOrderData();

  public VolatilityPanel getLiquidityCombo();

  public ScaleOrderPanel getScaleOrderPanel();

  public ExclusiveTogglePanel getRiskPanel();

  public StrategyPanel getStrategyPanel();

  public ScaleFields getScaleFields();

  public ScaleSettings getScaleSettings();

  public CrossOrderPanel getDefaults();

}
