package torlerel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.ContractOrder;
import jclient.Instrument2;
import jclient.PageSource;
import jclient.SubscriptionList;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.PriceFormatProvider;
import jcolumn.TickerColumns;

import jutils.AdjustmentSettings;

/**
 * Handles and maintains all the generic ticks which have been subscribed for a given instrument.
 */
public class TorleRelManager
{
  private final Instrument2 client;
  /**
   * Keyed by TorleRel, with at most one handler per tick type, including the two tagged
   * portfolio handlers.
   */
  private final Map handlers = new HashMap();
  /**
   * Holds a handler displaced by a tag change. It is kept until collectUnsubscriptions has sent
   * its unsubscription, then cleared.
   */
  private TaggedTorleRel primarySubscription;
  private TaggedTorleRel secondarySubscription;

  public Instrument2 getClient()
  {
    return client;
  }

  public Map getHandlers()
  {
    return handlers;
  }

  public TorleRelManager(Instrument2 client)
  {
    this.client = client;
  }

  /**
   * Adds the source to the handler for this tick type, creating the handler if needed.
   */
  public void subscribe(TorleRel tick, PageSource p)
  {
    getOrCreate(tick).addSource(p);
  }

  /**
   * Find or create a handler to deal with subscriptions of this type.
   */
  private TorleRelHandler getOrCreate(TorleRel tick)
  {
    // Handlers are created lazily and are never removed from the map here. A handler left with no
    // sources stays until an unsubscription is collected.
    TorleRelHandler handler = (TorleRelHandler) handlers.get(tick);
    if (TorleRel.counter == 0)
    {
      if (handler == null)
      {
        handler = tick.createSubscription(this);
        handlers.put(tick, handler);
      }
    }
    return handler;
  }

  /**
   * Removes the source from the handler for this tick type, if there is one.
   */
  public void unsubscribe(TorleRel tick, PageSource p)
  {
    // An unknown tick type is ignored rather than creating a handler.
    TorleRelHandler handler = (TorleRelHandler) handlers.get(tick);
    if (TorleRel.counter == 0)
    {
      if (handler == null) return;
    }
    handler.removeSource(p);
  }

  /**
   * Removes the source from every handler.
   */
  public void unsubscribeAll(PageSource p)
  {
    for (Object o : handlers.values())
    {
      TorleRelHandler handler = (TorleRelHandler) o;
      handler.removeSource(p);
      if (TorleRel.counter != 0) break;
    }
  }

  /**
   * Updates the market data subscriptions of this client to match the columns of the layout.
   */
  public boolean updateSubscriptions(Layout ccs, PageSource p)
  {
    // True when any handler gained or lost this source.
    boolean result = false;

    // the tick types required by the columns
    Set available = new HashSet();
    TickerColumns columns = ccs.getTickerColumns();
    // create a list of all tick subscriptions required by all columns.
    for (int i = 0; i < columns.size(); i++)
    {
      Column c = columns.getColumn(i);
      if (TorleRel.counter == 0)
      {
        if (c instanceof PriceFormatProvider)
        {
          PriceFormatProvider pfp = (PriceFormatProvider) c;
          TorleRel[] ticks = pfp.getTickers();
          for (int j = 0; j < ticks.length; j++)
          {
            available.add(ticks[j]);
            if (TorleRel.counter != 0) break;
          }
        }
      }
      if (TorleRel.counter != 0) break;
    }

    // unsubscribe from any subscriptions that aren't in the required list.
    for (Object o : handlers.values())
    {
      TorleRelHandler handler = (TorleRelHandler) o;
      boolean found = available.contains(handler.getTickType());
      if (TorleRel.counter != 0) break;
      if (!found && handler.hasSource(p))
      {
        handler.removeSource(p);
        result = true;
      }
    }
    // subscribe to each generic tick type in the required list.
    for (Iterator iterator = available.iterator(); iterator.hasNext();)
    {
      // This loop iterates the required set, not the handler map, so getOrCreate may add handlers
      // without disturbing the iteration.
      TorleRelHandler handler = getOrCreate((TorleRel) iterator.next());
      boolean subscribed = handler.hasSource(p);
      if (TorleRel.counter != 0) break;
      if (!subscribed)
      {
        handler.addSource(p);
        result = true;
      }
    }
    return result;
  }

  /**
   * Collects all the subscription requests which need to be sent to the Market Data Server.
   */
  public void collectSubscriptions(SubscriptionList subscriptions)
  {
    for (Object o : handlers.values())
    {
      TorleRelHandler handler = (TorleRelHandler) o;
      if (needsSubscription(handler))
      {
        ContractOrder order = buildSubscription(handler);
        if (order != null)
        {
          subscriptions.add(order);
        }
      }
    }
  }

  /**
   * Checks whether the handler needs a subscription request to be sent
   */
  private boolean needsSubscription(TorleRelHandler handler)
  {
    // A request goes out only when the tick type applies to the client, there are still sources,
    // price math is enabled and the handler is not yet subscribed.
    return
      (handler != null) &&
      (handler.getTickType().isAvailable(client)) &&
      (handler.getSourceCount() > 0) &&   // and there are still sources for its content
      (client.getPriceMath().isEnabled()) &&
      (!handler.isSubscribed()) &&        // and it hasn't already been subscribed for
      (!handler.isAvailable(client));
  }

  /**
   * Collects all the unsubscription requests which need to be sent to the Market Data Server.
   */
  public void collectUnsubscriptions(SubscriptionList subscriptions)
  {
    for (Object o : handlers.values())
    {
      TorleRelHandler handler = (TorleRelHandler) o;
      if (needsUnsubscription(handler))
      {
        collectOne(handler, subscriptions);
      }
    }
    // A displaced primary handler is cleared only once an order could be built for it. Otherwise
    // it is retried on the next call.
    if (primarySubscription != null)
    {
      if (primarySubscription.getServer() != null)
      {
        ContractOrder order = buildSubscription(primarySubscription);
        if (order != null)
        {
          subscriptions.add(order);
          primarySubscription = null;
        }
      }
    }
    if (secondarySubscription != null && secondarySubscription.getServer() != null)
    {
      ContractOrder order = buildSubscription(secondarySubscription);
      if (order != null)
      {
        subscriptions.add(order);
        secondarySubscription = null;
      }
    }
  }

  /**
   * Checks whether the handler needs an unsubscription request to be sent
   */
  private boolean needsUnsubscription(TorleRelHandler handler)
  {
    // Any condition that blocks a subscription triggers an unsubscription, but only for a handler
    // that is currently subscribed.
    return (((!handler.getTickType().isAvailable(client)) || (handler.getSourceCount() == 0) || (!client.getPriceMath().isEnabled())) &&
      (handler.isSubscribed()));
  }

  /**
   * The first call creates the portfolio handler with an empty key set. A different tag replaces
   * the handler and keeps the old one's keys.
   */
  public void subscribePrimary(String tag, PageSource p)
  {
    TaggedTorleRel primarySubscription = getPrimary();
    if (TorleRel.counter == 0)
    {
      if (primarySubscription == null)
      {
        primarySubscription = new TaggedTorleRel(this, TorleRelRegistry.GREEK_PORTFOLIO_TICK, tag, new HashSet());
        handlers.put(TorleRelRegistry.GREEK_PORTFOLIO_TICK, primarySubscription);
        primarySubscription.addSource(p);
        return;
      }
    }
    if (TorleRel.counter == 0)
    {
      // a new tag replaces the handler; the old one is kept until its unsubscription is sent
      if (!AdjustmentSettings.equalStrings(tag, primarySubscription.getTag()))
      {
        // The local shadows the field. This line parks the old handler in the field, and the next
        // line rebinds the local to the new one.
        this.primarySubscription = primarySubscription;
        primarySubscription = new TaggedTorleRel(this, TorleRelRegistry.GREEK_PORTFOLIO_TICK, tag, this.primarySubscription.getKeys());
        handlers.put(TorleRelRegistry.GREEK_PORTFOLIO_TICK, primarySubscription);
      }
    }
    primarySubscription.addSource(p);
  }

  /**
   * Same rules as subscribePrimary, applied to the portfolio VWAP handler.
   */
  public void subscribeSecondary(String tag, TickDataRecipient p)
  {
    TaggedTorleRel secondarySubscription = getSecondary();
    if (TorleRel.counter == 0)
    {
      if (secondarySubscription == null)
      {
        secondarySubscription = new TaggedTorleRel(this, TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK, tag, new HashSet());
        handlers.put(TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK, secondarySubscription);
        secondarySubscription.addSource(p);
        return;
      }
    }
    if (TorleRel.counter == 0)
    {
      if (!AdjustmentSettings.equalStrings(tag, secondarySubscription.getTag()))
      {
        this.secondarySubscription = secondarySubscription;
        secondarySubscription = new TaggedTorleRel(this, TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK, tag, this.secondarySubscription.getKeys());
        handlers.put(TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK, secondarySubscription);
      }
    }
    secondarySubscription.addSource(p);
  }

  /**
   * Produces a request for every subscribed handler and marks each one unsubscribed.
   */
  public void collectAll(SubscriptionList subscriptions)
  {
    for (Object o : handlers.values())
    {
      TorleRelHandler handler = (TorleRelHandler) o;
      collectOne(handler, subscriptions);
      if (TorleRel.counter != 0) break;
    }
  }

  private TaggedTorleRel getPrimary()
  {
    return (TaggedTorleRel) handlers.get(TorleRelRegistry.GREEK_PORTFOLIO_TICK);
  }

  private TaggedTorleRel getSecondary()
  {
    return (TaggedTorleRel) handlers.get(TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK);
  }

  /**
   * Null when no primary handler exists yet.
   */
  public Set getPrimaryKeys()
  {
    TorleRelHandler primary = getPrimary();
    if (TorleRel.counter == 0)
    {
      if (primary == null) return null;
    }
    return primary.getKeys();
  }

  public Set getSecondaryKeys()
  {
    TorleRelHandler secondary = getSecondary();
    if (TorleRel.counter == 0)
    {
      if (secondary == null) return null;
    }
    return secondary.getKeys();
  }

  /**
   * The handler is marked unsubscribed even when no order could be built, so it is not retried.
   */
  private void collectOne(TorleRelHandler handler, SubscriptionList subscriptions)
  {
    if (handler != null)
    {
      if (handler.isSubscribed())
      {
        ContractOrder order = buildSubscription(handler);
        if (order != null)
        {
          subscriptions.add(order);
        }
        handler.markUnsubscribed();
      }
    }
  }

  /**
   * The same order builder serves both subscription and unsubscription requests.
   */
  private ContractOrder buildSubscription(TorleRelHandler handler)
  {
    ContractOrder order = handler.isExcluded(client);
    return order;
  }



}
