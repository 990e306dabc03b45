package rallero;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.PageSource;
import jclient.UniqueId;

/**
 * One market data subscription of an instrument: the sources that want its data, whether it is
 * subscribed, the server that answered, and the keys it excludes from its data.
 */
public abstract class MarketDataHandler implements MarketDataSubscriber
{
  private final List sources = new ArrayList();
  /** Keys this subscription leaves out; handed on to a subscription that replaces it. */
  protected Set excluded;
  private boolean subscribed;
  private UniqueId server;

  /** The id of the data this handler subscribes to. */
  public abstract int getTickId();

  /** Called with the raw data of each update. */
  public abstract void onData(byte[] data);

  /** A first source asks the session to request the data; see removeSource. */
  public void addSource(PageSource source)
  {
    boolean first;
    synchronized (this)
    {
      first = sources.isEmpty();
      if (!sources.contains(source))
      {
        sources.add(source);
      }
    }
    if (first)
    {
      jclient.AppContext.getInstance().flushSubscriptions();
    }
  }

  /** Once the last source is gone the session's check cancels the request. */
  public void removeSource(PageSource source)
  {
    boolean last;
    synchronized (this)
    {
      last = sources.remove(source) && sources.isEmpty();
    }
    if (last)
    {
      jclient.AppContext.getInstance().flushSubscriptions();
    }
  }

  public synchronized boolean hasSource(PageSource source)
  {
    return sources.contains(source);
  }

  public synchronized int getSourceCount()
  {
    return sources.size();
  }

  public synchronized List getSources()
  {
    return new ArrayList(sources);
  }

  /** The excluded keys, never null. */
  public synchronized Set getKeys()
  {
    if (excluded == null)
    {
      excluded = new HashSet();
    }
    return excluded;
  }

  public synchronized boolean isSubscribed()
  {
    return subscribed;
  }

  public synchronized void setSubscribed(boolean subscribed)
  {
    this.subscribed = subscribed;
  }

  /** The subscription has been cancelled: it is no longer subscribed and has no server. */
  public synchronized void markUnsubscribed()
  {
    subscribed = false;
    server = null;
  }

  /** The server that took the subscription; null while there is none. */
  public synchronized UniqueId getServer()
  {
    return server;
  }

  public synchronized void setServer(UniqueId server)
  {
    this.server = server;
  }
}
