/*
 * Links an EFP combo contract to its stock and futures contracts and their dividend schedule, and
 * keeps EFP orders priced from them. Loading is a fixed chain: the constructor requests the stock,
 * attachStockEC requests the futures, attachFuturesEC requests dividends, and attachDividends
 * refreshes the combo and fires the load callback. isReadyToDisplay holds only once all three have
 * arrived and contractHoldDays is positive. Market-data and dividend listeners then reprice orders
 * through OrderCalc instances cached per instrument and display type, each wrapping a Filter from
 * a BasisPointsComputation held per type conid.
 */
package feature.market.efp;

import norrivio.Attributes;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.InsertListener;
import jclient.Order;
import jclient.PriceMath;
import jclient.Updatable;

import jfix.ConidExchangePair;
import jfix.FixOrderState;
import jfix.InstrumentType;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

import trader.common.InstrumentHolder;
import trader.order.OrderCursor;
import trader.order.OrderStatusCondition;

import feature.dividends.DividendScheduleListener;
import feature.dividends.DividendSchedule;
import feature.dividends.ObservableDividendSchedule;
import feature.market.ConfigureOnDoubleClick;

public class EfpMarketBridge implements InsertListener
{
	private final AppContext client;
	/**
	 * OrderCalc per instrument and display type, keyed by makeCacheKey; the order side is not in
	 * the key.
	 */
	private final Map calcCache = new HashMap();
	/**
	 * Orders registered through addOrder; recalcAll reprices these and isActive counts them.
	 */
	private final OrderStatusCondition orders = new OrderStatusCondition();
	/**
	 * Hands out the futures contract once loaded, null before.
	 */
	private final InstrumentHolder stockSource = new StockContractSource(this);
	/**
	 * Subscribed to the stock contract's market data; each update reprices all registered orders,
	 * then refreshes the combo.
	 */
	private final Updatable stockListener = new FuturesStateListener(this);
	/**
	 * Subscribed to the futures contract's market data; updates only refresh the combo.
	 */
	private final Updatable futuresListener = new StockStateListener(this);
	private final DividendScheduleListener dividendListener = new DividendScheduleHandler(this);
	/**
	 * Created lazily by getCalcForConid and reset to null by removeCalc when emptied, so null
	 * means no computations are held.
	 */
	private Map calcByConid = null;
	private final Instrument2 combo;
	private Instrument2 stockEC = null;
	private Instrument2 futuresEC = null;
	private ObservableDividendSchedule dividends = null;
	/**
	 * Must be positive for isReadyToDisplay to pass; fixed for the bridge's life.
	 */
	private final int contractHoldDays;
	private final GregorianCalendar tradeDay;
	private final GregorianCalendar expirationDay;
	/**
	 * Optional; notified in attachDividends.
	 */
	private BridgeLoadListener callback;

	public AppContext getClient()
	{
		return client;
	}

	public Instrument2 getComboContract()
	{
		return combo;
	}

	public Instrument2 getStockEC()
	{
		return stockEC;
	}

	public DividendSchedule getDividends()
	{
		return dividends;
	}

	public int getContractHoldDays()
	{
		return contractHoldDays;
	}

	public GregorianCalendar getTradeDay()
	{
		return tradeDay;
	}

	public GregorianCalendar getExpirationDay()
	{
		return expirationDay;
	}

	public InstrumentHolder getCalcSource()
	{
		return stockSource;
	}

	public boolean isCompoundRate()
	{
		return DisplayType.COMPOUND_RATE.equals(
				combo.getDisplaySettings().getDisplayType());
	}

	private EfpMarketBridge()
	{
		this.combo = null;
		this.contractHoldDays = 0;
		this.tradeDay = null;
		this.expirationDay = null;
		this.client = null;
	}

	public EfpMarketBridge(Instrument2 combo)
	{
		this(combo, null);
	}

	/**
	 * Days and dates are fixed here; the stock, futures and dividends arrive later through
	 * listener callbacks, starting with the stock request below.
	 */
	public EfpMarketBridge(Instrument2 combo, BridgeLoadListener callback)
	{
		this.combo = combo;
		this.callback = callback;
		client = getComboContract().getAppContext();
		this.contractHoldDays = EfpHelper.computeContractHoldDays(getComboContract());

		tradeDay = EfpHelper.currentTradeDay();
		expirationDay = EfpHelper.computeExpirationDay(getComboContract());

		// kick off: load stock data

		client.getContractLoader().requestContract(
				EfpHelper.stockContractKey(getComboContract()),
				InstrumentType.STOCK,
				new StockDataListener(this));
	}

	/**
	 * Second link, from StockDataListener: stores the stock, registers for inserts and market
	 * data, then requests the futures.
	 */
	private void attachStockEC(Instrument2 stockEC)
	{
		this.stockEC = stockEC;

		this.stockEC.addInsertListener((InsertListener) this);
		this.stockEC.getMarketData().subscribe(stockListener, 4);

		// load futures data
		client.getContractLoader().requestContractFor(
				EfpHelper.futuresContractKey(getComboContract()),
				null,
				"EFPBridge",
				new FuturesDataListener(this));
	}

	/**
	 * Third link, from FuturesDataListener: registers the futures likewise, requests its dividends
	 * and refreshes the client's subscriptions.
	 */
	private void attachFuturesEC(Instrument2 futuresEC)
	{
		this.futuresEC = futuresEC;

		this.futuresEC.addInsertListener((InsertListener) this);
		this.futuresEC.getMarketData().subscribe(futuresListener, 4);

		client.getDividendService().requestDividends(this.futuresEC, new DividendsListener(this));
		client.refreshSubscriptions();
	}

	/**
	 * Last link, from DividendsListener; the cast needs an ObservableDividendSchedule. If not
	 * ready (say contractHoldDays is 0) it only logs, and the callback fires either way.
	 */
	private void attachDividends(DividendSchedule dividends)
	{
		this.dividends = (ObservableDividendSchedule) dividends;

		this.dividends.addScheduleListener(dividendListener);

		if (isReadyToDisplay())
		{
			requestRefresh();
		}
		else
		{
			AdjustmentSettings.logWarning("Error: should be ready by now "
					+ "combo [" + combo + "], "
					+ "m_stockEC [" + stockEC + "], "
					+ "m_futuresEC [" + futuresEC + "], "
					+ "m_dividendSchedule [" + this.dividends + "], "
					+ "m_contractHoldDays [" + contractHoldDays + "], "
					+ "m_tradeDay [" + tradeDay + "], "
					+ "m_expirationDay [" + expirationDay + "]");
		}

		if (callback != null)
		{
			callback.onReady();
		}
	}

	/**
	 * Notifies the combo's market data observers that inputs changed.
	 */
	public void requestRefresh()
	{
		getComboContract().getMarketData().notifyUpdate();
	}

	@Override
	public String toString()
	{
		return "EFPMarketBridge for [" + combo.getDescription() + "], isReadyToDisplay [" + isReadyToDisplay() + "]";
	}

	/**
	 * Checks if the bridge has orders or cached computations.
	 * 
	 * @return True if the bridge is used.
	 */
	public boolean isActive()
	{
		return hasOrders() || calcByConid != null;
	}

	/**
	 * Clears the combo's bridge link and the calculator cache; orders still registered are logged
	 * and dropped. The null checks cover loading that stopped before the futures or stock arrived.
	 */
	public void destroy()
	{
		if (isActive())
		{
		}
		this.combo.setEfpBridge((EfpMarketBridge) null);
		calcCache.clear();

		if (orders.size() > 0)
		{
			AdjustmentSettings.logWarning("should not be destroying bridge with active orders");
			orders.clear();
		}

		detachListeners();

		if (futuresEC != null)
		{
			this.futuresEC.removeInsertListener(this);
		}

		if (stockEC == null)
		{
			return;
		}

		this.stockEC.removeInsertListener(this);
	}

	/**
	 * A contract's market data is deactivated only when no other subscriber remains.
	 */
	private void detachListeners()
	{
		if (stockEC != null)
		{
			stockEC.getMarketData().unsubscribe(stockListener);

			if (!stockEC.getMarketData().hasSubscribers())
			{
				stockEC.getMarketData().setActive(false);
			}
		}

		if (futuresEC != null)
		{
			futuresEC.getMarketData().unsubscribe(futuresListener);

			if (!futuresEC.getMarketData().hasSubscribers())
			{
				futuresEC.getMarketData().setActive(false);
			}
		}

		if (dividends == null)
		{
			return;
		}

		dividends.removeScheduleListener(dividendListener);
	}

	/**
	 * Returns true if the bridge is ready and the stock price for the given
	 * action is defined and not zero.
	 */
	public boolean isValidFor(char action)
	{
		boolean valid = isReadyToDisplay();

		if (valid)
		{
			// stockEC is non-null here because isReadyToDisplay passed.
			PriceMath stock = stockEC.getMarketData();
			double yield = Order.isSell(action) ? stock.getAsk() : stock.getBid();
			valid = yield != Double.MAX_VALUE && !AdjustmentSettings.isZero(yield);
		}

		return valid;
	}

	/**
	 * Resolves the calculator from the instrument, side, type conid and the display type stored in
	 * the attributes, then prices from those attributes.
	 */
	public double computeValue(
			Instrument2 instrument,
			Attributes attributes,
			char action,
			Integer typeConid)
	{
		OrderCalc instance = getCalculator(
				instrument,
				action,
				typeConid,
				EfpHelper.displayTypeOf(attributes));

		return instance.computePrice(attributes);
	}

	/**
	 * Orders always use ORDER_CONID, so their computation takes its compound setting from the
	 * order's display type.
	 */
	public OrderCalc getCalculatorForOrder(Order order)
	{
		return getCalculator(
				order.getContract(),
				order.getSide(),
				ConfigureOnDoubleClick.ORDER_CONID,
				EfpHelper.displayTypeOf(order.getAttributes()));
	}

	/**
	 * On a cache miss, wraps the ask Filter for sells or the bid Filter for buys. The key ignores
	 * action and typeConid, so a later call with the other side gets the calculator built first.
	 */
	public OrderCalc getCalculator(
			Instrument2 instrument,
			char action,
			Integer typeConid,
			DisplayType displayType)
	{
		Object key = makeCacheKey(new ConidExchangePair(instrument), displayType);
		OrderCalc instance = (OrderCalc) calcCache.get(key);

		if (instance == null)
		{
			instance = new OrderCalc(selectCalc(
					Order.isSell(action),
					typeConid,
					displayType));
			calcCache.put(key, instance);
		}

		return instance;
	}

	private Filter selectCalc(
			boolean forSelling,
			Integer typeConid,
			DisplayType displayType)
	{
		BasisPointsComputation bp = getCalcForConid(typeConid, displayType);

		return forSelling ? bp.getAskCalc() : bp.getBidCalc();
	}

	public boolean containsOrder(Order order)
	{
		return orders.contains(order);
	}

	public void addOrder(Order order)
	{
		orders.add(order);
	}

	/**
	 * Drops the order's cached calculators for both display types so the next lookup builds fresh
	 * ones.
	 */
	public void removeOrder(Order order)
	{
		orders.remove(order);

		ConidExchangePair pair = new ConidExchangePair(order.getContract());

		calcCache.remove(makeCacheKey(pair, DisplayType.COMPOUND_RATE));
		calcCache.remove(makeCacheKey(pair, DisplayType.ANNUALIZED_RATE));
	}

	/**
	 * Pair hash code, a dot, then the display type's key: hash 42 with key K gives "42.K".
	 */
	private Object makeCacheKey(ConidExchangePair pair, DisplayType displayType)
	{
		return pair.hashCode() + "." + displayType.getKey();
	}

	private boolean hasOrders()
	{
		return orders.size() > 0;
	}

	/**
	 * True as soon as one registered order is not pending, live and modifiable.
	 */
	public boolean isAnyOrderReady()
	{
		for (Order order : (Iterable<Order>) orders)
		{
			if (order.getState() != FixOrderState.PENDING
					&& order.getAttributes().isLive()
					&& order.isModifiable())
			{
				return true;
			}
		}

		return false;
	}

	/*
	 * Re-calculates all orders of this bridge on stock price updates.
	 */
	private void recalcAll()
	{
		OrderCursor iter = orders.cursor();

		while (iter.hasNext())
		{
			Order order = iter.next();

			updateOrder(order);
		}
	}

	/**
	 * Skips orders the calculator does not handle or whose price needs no change. A modifiable
	 * order that is pending or live gets the new limit; only live orders send a price-change
	 * notice with old and new limits.
	 */
	private void updateOrder(Order order)
	{
		OrderCalc instance = getCalculatorForOrder(order);

		if (!instance.handles(order))
		{
			return;
		}

		double m = instance.computePrice(order.getAttributes());
		double n = order.getLimitPrice();

		if (instance.needsUpdate(m, n))
		{
			boolean active = (order.getState() == FixOrderState.PENDING
					|| order.getAttributes().isLive())
					&& order.isModifiable();

			if (active)
			{
				order.setLimitPrice(m);
				order.applyChanges();

				if (order.getAttributes().isLive())
				{
					client.getOrderManager().getPriceChangeNotifier().notifyPriceChange(
							order,
							n,
							m,
							getComboContract().getPriceRules().getFormat());
				}
			}
		}
	}

	/*
	 * Re-calculates the EFP orders of this combo after the dividends have
	 * changed.
	 */
	private void recalcAfterDividends()
	{
		AdjustmentSettings.logInfo("Re-calculating efp orders for " + combo + " since dividends have changed");
		// Scans every combo order in the default context, not only registered ones; those with EFP
		// mode enabled are repriced, and those applyOrderUpdate reports go to RecalcOrdersTask on
		// the Swing event thread.
		Order[] orders = AppContext.getDefault().getOrders().getOrdersFor(combo);
		OrderStatusCondition handledOrders = new OrderStatusCondition();

		for (int i = 0; i < orders.length; i++)
		{
			Order order = orders[i];
			boolean isFilled = AdjustmentSettings.isEnabled(order.getAttributes().getEfpMode());

			if (isFilled)
			{
				if (applyOrderUpdate(order))
					handledOrders.add(order);
			}
		}

		if (handledOrders.size() > 0)
		{
			SwingUtilities.invokeLater(new RecalcOrdersTask(this, handledOrders));
		}
	}

	/**
	 * True only if the price needed changing, the order was modifiable and not
	 * live-unless-pending, and after applying it is neither pending nor live. A live, non-pending
	 * order is left untouched and gives false.
	 */
	private boolean applyOrderUpdate(Order order)
	{
		OrderCalc instance = getCalculatorForOrder(order);
		double m = instance.computePrice(order.getAttributes());
		boolean valid = instance.needsUpdate(m, order.getLimitPrice());

		if (valid)
		{
			valid = order.isModifiable();

			if (valid)
			{
				if (order.getState() != FixOrderState.PENDING && order.getAttributes().isLive())
				{
					valid = false;
				}
				else
				{
					order.setLimitPrice(m);
					order.applyChanges();
					valid = order.getState() != FixOrderState.PENDING
							&& !order.getAttributes().isLive();
				}
			}
		}

		return valid;
	}

	/*
	 * Returns the computation shared by all calculators of the given conid,
	 * creating it on first use.
	 */
	public BasisPointsComputation getCalcForConid(
			Integer typeConid,
			DisplayType displayType)
	{
		if (calcByConid == null)
		{
			calcByConid = Collections.synchronizedMap(
					new HashMap());
		}

		// Keyed by typeConid alone; displayType only seeds a new computation.
		BasisPointsComputation basP = (BasisPointsComputation) calcByConid.get(typeConid);

		if (basP == null)
		{
			basP = new BasisPointsComputation(this, displayType, typeConid);
			calcByConid.put(typeConid, basP);
		}

		return basP;
	}

	/**
	 * An emptied map becomes null, so isActive turns false once no orders remain either.
	 */
	public void removeCalc(Integer typeConid)
	{
		if (calcByConid == null)
		{
			return;
		}

		calcByConid.remove(typeConid);

		if (calcByConid.isEmpty())
		{
			calcByConid = null;
		}
	}

	public boolean isReadyToDisplay()
	{
		return stockEC != null
				&& futuresEC != null
				&& dividends != null
				&& contractHoldDays > 0;
	}

	/*
	 * Accessors used by the listener classes of this package.
	 */
	static Instrument2 getFuturesECOf(EfpMarketBridge bridge)
	{
		return bridge.futuresEC;
	}

	static void recalcAllOf(EfpMarketBridge bridge)
	{
		bridge.recalcAll();
	}

	static void recalcAfterDividendsOf(EfpMarketBridge bridge)
	{
		bridge.recalcAfterDividends();
	}

	static void attachStockECOf(EfpMarketBridge bridge, Instrument2 instrument2)
	{
		bridge.attachStockEC(instrument2);
	}

	static void attachFuturesECOf(EfpMarketBridge bridge, Instrument2 instrument2)
	{
		bridge.attachFuturesEC(instrument2);
	}

	static void attachDividendsOf(EfpMarketBridge bridge, DividendSchedule result)
	{
		bridge.attachDividends(result);
	}

	static Instrument2 getStockECOf(EfpMarketBridge bridge)
	{
		return bridge.stockEC;
	}
}
