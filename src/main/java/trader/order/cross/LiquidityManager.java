package trader.order.cross;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.order.cross.xml.LiquidityProvider;
import trader.order.cross.xml.OrderLiquidityProvider;

/**
 * The liquidity providers that cross orders can be filled against, and the size committed to each
 * of them for each cross order. Both are kept in the xml file FILE_NAME of the settings directory:
 * the providers are read from it, and the commitments are written back by save. Crossing against
 * providers is enabled when the file names at least one.
 */
public class LiquidityManager
{
  public static final String FILE_NAME = "liquidity.xml";

  private static LiquidityManager instance;

  private final File file;
  private final Store store = new Store();

  /**
   * What the file holds: the providers, and by order id the list of that order's providers.
   */
  static class Store implements DontObfuscate
  {
    ArrayList m_providers = new ArrayList();
    HashMap m_orders = new HashMap();
  }

//------------------------------------------------------------------------------------
  /**
   * The manager of the session's settings directory, which reads the file on first use.
   */
  public static synchronized LiquidityManager getInstance()
  {
    if (instance == null)
    {
      instance = new LiquidityManager(new File(AppContext.getInstance().getSettingsDir(), FILE_NAME));
      instance.load();
    }
    return instance;
  }

//------------------------------------------------------------------------------------
  LiquidityManager(File file)
  {
    this.file = file;
  }

//------------------------------------------------------------------------------------
  /**
   * Reads the file when it exists; a file that cannot be read is logged and leaves no providers.
   * Each provider gets its defaults for what the file leaves out.
   */
  synchronized void load()
  {
    store.m_providers.clear();
    store.m_orders.clear();
    if (!file.isFile())
      return;
    try
    {
      InputStream in = new FileInputStream(file);
      try
      {
        XmlParser.parse(store, in);
      }
      finally
      {
        in.close();
      }
    }
    catch (Exception e)
    {
      AdjustmentSettings.logError("cannot read liquidity providers from " + file, e);
      store.m_providers.clear();
      store.m_orders.clear();
      return;
    }
    for (Iterator it = store.m_providers.iterator(); it.hasNext();)
      ((LiquidityProvider) it.next()).normalize();
  }

//------------------------------------------------------------------------------------
  public synchronized boolean isEnabled()
  {
    return !store.m_providers.isEmpty();
  }

  /** The providers, in the order of the file. */
  public synchronized List getProviders()
  {
    return Collections.unmodifiableList(new ArrayList(store.m_providers));
  }

//------------------------------------------------------------------------------------
  /**
   * The providers of the order with what is committed to each; an order asked for the first time
   * gets a copy of every provider with nothing committed.
   */
  public synchronized List getProviders(long orderId)
  {
    Long key = Long.valueOf(orderId);
    List list = (List) store.m_orders.get(key);
    if (list == null)
    {
      list = new ArrayList();
      for (Iterator it = store.m_providers.iterator(); it.hasNext();)
        list.add(new OrderLiquidityProvider((LiquidityProvider) it.next()));
      store.m_orders.put(key, list);
    }
    return list;
  }

//------------------------------------------------------------------------------------
  /**
   * Writes the providers and the commitments of every order to the file; a failure is logged.
   */
  public synchronized void save()
  {
    try
    {
      OutputStream out = new FileOutputStream(file);
      try
      {
        out.write(XmlGenerator.getXml(store, true).getBytes("UTF-8"));
      }
      finally
      {
        out.close();
      }
    }
    catch (Exception e)
    {
      AdjustmentSettings.logError("cannot write liquidity providers to " + file, e);
    }
  }
}
