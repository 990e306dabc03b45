package trader.order.entry;

import java.awt.Window;

import jclient.Instrument2;
import jclient.Order;

/**
 * What the sections that work with the ticket's other sections (cross, volatility) reach through
 * the order entry window: the quantity, order, time in force and short sale parts of the ticket,
 * and where the order goes and clears. The window also takes the contracts they request.
 */
public interface RequestTarget extends OrderEntryContext
{
  /** Shows the ticket for the contract requested. */
  public void handleRequest(Instrument2 instrument);

  /** Shows the ticket's order again in every section. */
  public void refreshView();

  public QuoteModel getSizeSection();

  public OrderActionHandler getPriceSection();

  public OrderActionHandler getOrderPanel();

  public TifPanel getTimeInForceSection();

  /** Whether the ticket's own quantity field is out of sight, so a section shows one of its own. */
  public boolean isSizeFieldHidden();

  public Window getParentWindow();

  public ShortSaleView getShortSaleModel();

  public ClearingSelector getOrderSettings();

  public String getExchange();

  /** How the order is meant to clear; null while it clears by default. */
  public Object getClearingIntent();

  /** The order, as the holder of its combo legs. */
  public Order getComboInfo();
}
