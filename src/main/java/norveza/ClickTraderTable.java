/*
 * Shows a price ladder for one instrument: each row of the OrderLadder model is a
 * ClickTraderOrderContext holding a price, the depth sizes and the working orders at that price.
 * bindInstrument wires the table to an instrument's quote, the order monitor, the session series
 * and the quotes or depth of related instruments, and unbindInstrument, which bindInstrument calls
 * first, removes those registrations again. Quote updates reach update2, which either refreshes
 * the rows in place or rebuilds the ladder through refreshAll and then re-reads the depth of the
 * spot instruments. Drags on a row become order modifications sent to the app's order service
 * after the order is marked in the frame. The listener and task objects built in the field
 * initialisers reach the table's private state through the static access methods at the end.
 */
package norveza;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderHistogramColumn;
import norveza.columns.ClickTraderPriceColumn;
import norveza.columns.ViewAwareColumn;

import jclient.OrderCreator;
import jclient.Updatable;
import jclient.AppContext;
import jclient.OrderData;
import jclient.Instrument2;
import jclient.ResultCallback;
import jclient.QsListener;
import jclient.Order;
import jclient.DeepRecord;
import jclient.ObserverRegistry;
import jclient.PriceMath;

import jfix.InstrumentType;

import lannovio.BookStatusBar;

import belvalio.UISettings;

import veldaren.plaf.Theme;

import jtable.basic.BasicTable;
import jtable.basic.ChangeNotifier;
import jtable.basic.ColumnSet;
import jtable.basic.RowList;
import jtable.basic.TableSupport;

import jutils.Flag;
import jutils.AdjustmentSettings;
import jutils.IntSet;
import jutils.thread.Throttler;

import trader.order.OrderStatusCondition;
import trader.order.OrderSource2;
import trader.tab.ComponentPage;

import syvivio.OrderTypes;
import jmarketrules.MarketRules;

public class ClickTraderTable extends BasicTable implements
		Updatable, QsListener, TableSupport
{
	private AppContext					app;
	private PriceMath					quote;
	private MarketRules					marketRules;
	private Instrument2					instrument;
	private ClickTraderFrame			session;
	/**
	 * Starts true; setCentred changes it, and isFollowing and isCenterVisible read it.
	 */
	private boolean						centred						= true;
	private boolean						followMarket			= true;
	/**
	 * True when the bound instrument's type is INVERSE; it chooses the column set and whether the
	 * histogram column is shown.
	 */
	private boolean						reversed;
	private OrderData					tabs;
	private ClickTraderConfig			config;
	/**
	 * Row spacing that was last applied; onConfigUpdated compares the current spacing with it to
	 * decide whether the rows must be rebuilt.
	 */
	private int							cachedConfigValue;
	private ClickTraderSelection		rowRenderer;
	/**
	 * Emptied and reloaded from the bound instrument on every refreshOrderRows.
	 */
	private ClickTraderOrderSet			orderBook					= new ClickTraderOrderSet();
	private final ClickTraderHistogramColumn histogramColumn;
	private final ChangeNotifier			observers					= new ChangeNotifier();
	/**
	 * Maps each spot instrument that has depth to the LayoutListener registered on that depth, so
	 * unbindInstrument can remove each callback.
	 */
	private final Map							orderListeners				= new HashMap();
	/**
	 * Maps each logic or depthless spot instrument to the quote listener subscribed on it, so
	 * unbindInstrument can unsubscribe it.
	 */
	private final Map							creatorListeners			= new HashMap();
	/**
	 * Collects trigger calls, with a setting of 50, into runs of OrderRefreshTask; order changes
	 * and cancels trigger it instead of refreshing directly.
	 */
	private final Throttler	refreshThrottle				= Throttler.create(50,
																				new OrderRefreshTask(this));
	private final Throttler	scheduleThrottle			= Throttler.create(50,
																				new ScheduledRefreshTask(this));
	private final Observer						positionObserver			= new PositionObserver(this);
	private final Observer						sessionObserver				= new SessionObserver(this);
	private final Runnable						refreshTask					= new RefreshTask(this);
	private final ChangeListener				configChangeListener		= new ConfigChangeListener(this);
	/**
	 * Row index written by updateCenter; 0 doubles as the value for "no centre".
	 */
	private int							centerRow;
	private final PriceEditor				priceEditor					= new PriceEditor(this);

	public boolean isFollowing()
	{
		// True only while following is switched on and the ladder is centred; when
		// ClickTraderFrame.frozen is set, that flag takes the place of centred.
		return followMarket
				&& (ClickTraderFrame.frozen || centred);
	}

	public int getDefaultRow()
	{
		return -1;
	}

	/** The columns the table shows: the column set it is made with. */
	public ColumnSet getColumnSet()
	{
		return (ColumnSet) getColumns();
	}

	public OrderLadder getModel()
	{
		return (OrderLadder) getRows();
	}

	@Override
	protected RowList createRowList()
	{
		return new OrderLadder();
	}

	public static ClickTraderTable create(
			ClickTraderFrame session)
	{
		// No instrument is bound yet, so the column set for the non-reversed case (false) is used.
		return new ClickTraderTable( session,
				session.getConfig().getColumnConfig().getColumns(false));
	}

	private ClickTraderTable(ClickTraderFrame session,
			ColumnSet columns)
	{
		// The table starts with an empty column set; installRenderer fills in the real columns and
		// layout.
		super(new ColumnSet());
		app = session.getApp();
		this.session = session;
		// This field holds the config object the session hands over, while getConfig reads the
		// preferences on every call; onConfigUpdated and updateHistogramColumn take their columns
		// from getConfig.
		config = session.getConfig();
		cachedConfigValue = config.getRowSpacing();
		histogramColumn = config.getColumnConfig().getHistogramColumn();
		installRenderer(columns,
				config.getStatus().createSelection(config, this));
	}

	public int getHalfRowCount()
	{
		// Integer division: 7 rows give 3.
		return getRows().size() / 2;
	}

	public OrderStatusCondition getOrdersAt(int row)
	{
		ClickTraderOrderContext context = (ClickTraderOrderContext) getRows()
				.get(row);
		return context.getOrders();
	}

	public ClickTraderFrame getSession()
	{
		return session;
	}

	public Color adjustColor(Color color)
	{
		UISettings ui = AppContext.getInstance().getPreferences().getUISettings();
		boolean toBlack = Theme.getInstance().isDark();
		// Unless ClickTraderFrame.frozen is set, toBlack ends up as the negation of the theme's
		// dark flag.
		if ( !ClickTraderFrame.frozen)
			toBlack = !toBlack;
		return ui.adjust(color, toBlack);
	}

	public boolean isAutoSize()
	{
		return config.isAutoSize();
	}

	public MarketRules getMarketRules()
	{
		return marketRules;
	}

	public ClickTraderOrderSet getOrderBook()
	{
		return orderBook;
	}

	public ClickTraderConfig getConfig()
	{
		return app.getPreferences().getTraderSettings().getClickTraderConfig();
	}

	private boolean isAskVisible()
	{
		return config.getStatus().isAskVisible();
	}

	private boolean isBidVisible()
	{
		return config.getStatus().isBidVisible();
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	public void toggleFollowMarket()
	{
		// Has no effect while ClickTraderFrame.frozen is set.
		if ( !ClickTraderFrame.frozen)
			followMarket = !followMarket;
	}

	/**
	 * Searches outwards from the middle row for the nearest row holding
	 * orders; returns -1 when there is none.
	 */
	public int findCenterRow()
	{
		// Example with 7 rows: mid is 3, so rows are checked in the order 3, 2, 4, 1, 5, 0, 6; at
		// each distance the upper row comes before the lower one, so a tie goes to the smaller
		// index. With no rows, mid is 0, both bounds checks fail and -1 is returned.
		int mid = getRowCount() / 2;
		for (int dist = 0; dist < mid + 1; dist++)
		{
			final int up = mid - dist;
			// When ClickTraderFrame.frozen is set, the middle row is returned at once without
			// looking at orders.
			if ( ClickTraderFrame.frozen)
				return up;
			if ( up >= 0
					&& up < getRowCount()
					&& getOrderRow(up).hasOrders())
				return up;
			final int down = mid + dist;
			if ( down < getRowCount()
					&& getOrderRow(down).hasOrders())
				return down;
		}
		return -1;
	}

	public Instrument2 getInstrument()
	{
		return instrument;
	}

	public OrderData getTabs()
	{
		return tabs;
	}

	public int getVisibleRowStart()
	{
		return getModel().getFirstVisibleRow();
	}

	public int getVisibleRowEnd()
	{
		return getModel().getLastVisibleRow();
	}

	public ClickTraderSelection getRowRenderer()
	{
		return rowRenderer;
	}

	/** Moves the price points of the orders the ladder shows. */
	public PriceEditor getPriceEditor()
	{
		return priceEditor;
	}

	/** The index among the shown columns of the price column, or -1. */
	public int getPriceColumn()
	{
		return rowRenderer.indexOf(ClickTraderPriceColumn.class);
	}

	/** Shows whether a hotkey action waits for its modifier to be released: the window's status bar. */
	public BookStatusBar getActionIndicator()
	{
		return session.getStatusBar();
	}

	public Flag getClock()
	{
		return session.getPinSetting();
	}

	/**
	 * Whether the ladder is built around the market price again: the row at the current market
	 * price is out of view (needsScrollToRow); always true for an empty ladder.
	 */
	private boolean isCenterVisible()
	{
		if (!ClickTraderFrame.frozen)
		{
			if (getRows().size() == 0)
				return true;
			// While the user scrolls, the ladder is not rebuilt.
			if (session.isUserScrolling())
				return false;
			if (!centred)
				return false;
			// The last price is used only when the config asks for it and a last exists; otherwise
			// the bid-ask midpoint is used.
			if (config.centersOnLast()
					&& quote.hasLast())
			{
				int row = findRowForPrice(quote.getLast());
				return session.needsScrollToRow(row);
			}
		}
		// Example: bid 99.5 and ask 100.5 give a centre price of 100.0.
		double priceForCenter = (quote.getBid() + quote.getAsk()) / 2.0;
		int row = findRowForPrice(priceForCenter);
		return session.needsScrollToRow(row);
	}

	/**
	 * Rows are ordered by descending price; returns the row nearest to the
	 * given price, or -1 when the price lies above the first row.
	 */
	private int findRowForPrice(double price)
	{
		final double priceForCenter = price;
		// best never changes, so every path that does not return a row index returns -1; this
		// includes a price below the last row.
		int best = -1;
		double closest = Double.MAX_VALUE;
		for (int i = 0; i < getRows().size(); i++)
		{
			double levelPrice = ((ClickTraderOrderContext) getRows()
					.get(i)).getPrice();
			// Example with rows 101, 100.5, 100, 99.5 and price 100.2: rows 0 and 1 are higher, so
			// closest becomes 100.5; at row 2 (100) the previous distance 0.3 is not smaller than
			// 0.2, so 2 is returned. With price 100.4 the distances are 0.1 and 0.4, so row 1 is
			// returned.
			int comparison = levelPrice > priceForCenter ? 1
					: levelPrice == priceForCenter ? 0 : -1;
			// When ClickTraderFrame.frozen is set, the comparison result for the first row (1, 0
			// or -1) is returned in place of an index.
			if ( ClickTraderFrame.frozen)
				return comparison;
			if ( comparison == 0)
				return i;
			if ( levelPrice < priceForCenter)
			{
				// A first row already below the price means the price lies above the whole ladder.
				if ( i == 0)
					return best;
				final double previousDistance = Math
						.abs(closest - priceForCenter);
				final double currentDistance = Math
						.abs(levelPrice - priceForCenter);
				final int insertionPoint = previousDistance < currentDistance ? i - 1
						: i;
				return insertionPoint;
			}
			closest = levelPrice;
		}
		return best;
	}

	/**
	 * The row the ladder is centred around, as updateCenter found it; 0 when there is none.
	 */
	public int getCenterRow()
	{
		return centerRow;
	}

	/** Forgets the centre row until updateCenter finds it again. */
	public void clearCenter()
	{
		centerRow = 0;
	}

	/**
	 * Finds the row at the market's centre price: the last price when the config centres on it
	 * and a last exists, else the bid-ask midpoint, as isCenterVisible reads it.
	 */
	public void updateCenter()
	{
		if ( quote == null)
		{
			centerRow = 0;
			return;
		}
		final double price = config.centersOnLast() && quote.hasLast() ? quote
				.getLast() : (quote.getBid() + quote.getAsk()) / 2.0;
		final int row = findRowForPrice(price);
		// A price outside the ladder (-1) is clamped to row 0, the same value clearCenter stores.
		centerRow = row < 0 ? 0 : row;
	}

	/**
	 * Leaves the book before the window shows another: the listeners come off the instrument and
	 * the orders and centre row are dropped.
	 */
	public void clear()
	{
		// The listeners come off before the book is emptied, so quote and order callbacks stop
		// reaching the table while its state is dropped.
		unbindInstrument();
		orderBook.clear();
		clearCenter();
		refresh();
	}

	public ClickTraderOrderContext getOrderRow(int row)
	{
		// Returns null for negative rows and for rows past the end; callers must check for null.
		if ( !ClickTraderFrame.frozen && row >= getRows().size())
			return null;
		return row >= 0 ? (ClickTraderOrderContext) getRows().get(
				row) : null;
	}

	public boolean tryCreateOrder(final OrderCreator order,
			final ClickTraderOrderContext menuRow)
	{
		// A locked status, dragging switched off or a disabled row stops the request before any
		// order is touched; menuRow must not be null.
		if (ClickTraderStatus.LOCKED == config.getStatus()
				|| !config.isDragEnabled()
				|| menuRow.isDisabled())
			return false;
		// Only limit, stop and stop-limit orders can be moved; any other type returns false.
		if ( order.getOrderType() == OrderTypes.LIMIT
				|| order.getOrderType() == OrderTypes.STOP
				|| order.getOrderType() == OrderTypes.STOP_LIMIT)
		{
			if ( orderBook.acceptsCreate(order))
			{
				final Order target = orderBook.getOrder(order);
				// Read before the aux price is overwritten, so the stop-limit branch can shift the
				// limit by the same distance the stop moved.
				final double previousAux = target.getAuxPrice();
				if ( order.getOrderType() == OrderTypes.LIMIT)
				{
					target.setLimitPrice(menuRow.getPrice());
				} else
					if ( order.getOrderType() == OrderTypes.STOP)
					{
						target.setAuxPrice(menuRow.getPrice());
					} else
						if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
						{
							target.setAuxPrice(menuRow.getPrice());
						}
				if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
				{
					// Example: aux 100 and limit 100.5 dragged to 101 give amount 1 and a limit of
					// 101.5, which is then rounded through the market rules for the target order.
					double amount = menuRow.getPrice()
							- previousAux;
					target.setLimitPrice(marketRules.roundPrice(
							marketRules.roundPrice(target.getLimitPrice() + amount, target),
							target));
				}
				// Modifications mark the order with 2 and cancels mark it with 1, in each case
				// before the request is sent to the order service.
				session.markOrder(target, 2);
				app.getOrderService().modify(target);
				return true;
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	public boolean tryAmendOrder(OrderCreator order,
			ClickTraderOrderContext menuRow)
	{
		if (orderBook.acceptsAmend(order))
		{
			final Order target = orderBook.getOrder(order);
			double amount = 0.0;
			if ( order.getOrderType() == OrderTypes.LIMIT)
			{
				// The distance is measured before the new price is set, so amount is the size of
				// the move; for stop and stop-limit orders it is measured on the aux price.
				amount = menuRow.getPrice() - target.getLimitPrice();
				target.setLimitPrice(menuRow.getPrice());
			} else
				if ( order.getOrderType() == OrderTypes.STOP)
				{
					amount = menuRow.getPrice() - target.getAuxPrice();
					target.setAuxPrice(menuRow.getPrice());
				} else
					if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
					{
						amount = menuRow.getPrice() - target.getAuxPrice();
						target.setAuxPrice(menuRow.getPrice());
					}
			if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
				target.setLimitPrice(target.getLimitPrice() + amount);
			// A drop on the order's current price gives amount zero: nothing is sent and false is
			// returned.
			if ( !AdjustmentSettings.isZero(amount))
			{
				session.markOrder(target, 2);
				app.getOrderService().modify(target);
				// Both children move by the same amount so they keep their distance to the parent.
				// Example: a limit parent dragged from 100 to 102 moves a child limit at 105 to
				// 107 and a child stop at 95 to 97.
				applyOffset(target.getChild(0), amount);
				applyOffset(target.getChild(1), amount);
				return true;
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	public boolean tryCancelOrder(OrderCreator order,
			ClickTraderOrderContext menuRow)
	{
		// Uses the same price move as tryAmendOrder, but the parent is modified without markOrder
		// and only child 0 is shifted.
		if (orderBook.acceptsCancel(order))
		{
			final Order target = orderBook.getOrder(order);
			double amount = 0.0;
			if ( order.getOrderType() == OrderTypes.LIMIT)
			{
				amount = menuRow.getPrice() - target.getLimitPrice();
				target.setLimitPrice(menuRow.getPrice());
			} else
				if ( order.getOrderType() == OrderTypes.STOP)
				{
					amount = menuRow.getPrice() - target.getAuxPrice();
					target.setAuxPrice(menuRow.getPrice());
				} else
					if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
					{
						amount = menuRow.getPrice() - target.getAuxPrice();
						target.setAuxPrice(menuRow.getPrice());
					}
			if ( order.getOrderType() == OrderTypes.STOP_LIMIT)
				target.setLimitPrice(target.getLimitPrice() + amount);
			if ( !AdjustmentSettings.isZero(amount))
			{
				app.getOrderService().modify(target);
				applyOffset(target.getChild(0), amount);
				return true;
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	private void applyOffset(Order remaining, double amount)
	{
		// Limit orders shift their limit price, stop orders their aux price and stop-limit orders
		// both; orders of any other type are marked and resent with their prices unchanged.
		if ( remaining.getOrderType() == OrderTypes.LIMIT
				|| remaining.getOrderType() == OrderTypes.STOP_LIMIT)
			remaining.setLimitPrice(remaining.getLimitPrice() + amount);
		if ( remaining.getOrderType() == OrderTypes.STOP
				|| remaining.getOrderType() == OrderTypes.STOP_LIMIT)
			remaining.setAuxPrice(remaining.getAuxPrice() + amount);
		session.markOrder(remaining, 2);
		this.app.getOrderService().modify(remaining);
	}

	public void cancelOrdersAt(ClickTraderOrderContext row)
	{
		OrderStatusCondition orders = row.getOrders();
		for (int i = 0; i < orders.size(); i++)
		{
			Order order = orders.getOrder(i);
			// Null entries and orders whose id is 0 are skipped.
			if ( order != null && order.getId().longValue() != 0L)
			{
				session.markOrder(order, 1);
				app.getOrderService().cancel(order.getId().longValue(),
						OrderSource2.BOOK_TRADER);
			}
		}
		// The row's orders are removed at once; the throttled refresh then rebuilds the rows from
		// the order book.
		row.clearOrders();
		refreshThrottle.trigger();
	}

	private void updateColumnSizes(
			Instrument2 instrument,
			PriceMath quote)
	{
		// These sets collect the row indices whose ask or bid sizes changed, so only those cells
		// are repainted.
		final IntSet askSizes = new IntSet();
		final IntSet bidSizes = new IntSet();
		fillSizeColumns(instrument, quote, askSizes,
				bidSizes);
		fireColumnUpdates(askSizes,
				ClickTraderAskSizeColumn.class);
		fireColumnUpdates(bidSizes,
				ClickTraderBidSizeColumn.class);
	}

	private void updateColumnSizesFor(
			Instrument2 instrument,
			DeepRecord sizes, Object from)
	{
		final IntSet askSizes = new IntSet();
		final IntSet bidSizes = new IntSet();
		// The unsubscribe marker clears the stale sizes from the rows instead of reading a book;
		// rebindOrders passes null here, so it always reads the book.
		if ( from == DeepRecord.UNSUBSCRIBE_CODE)
			getModel().clearStaleRows(askSizes, bidSizes);
		else
			fillSizeColumnsFor(instrument, sizes, askSizes,
					bidSizes);
		fireColumnUpdates(askSizes,
				ClickTraderAskSizeColumn.class);
		fireColumnUpdates(bidSizes,
				ClickTraderBidSizeColumn.class);
	}

	private void fillSizeColumns(
			Instrument2 instrument, PriceMath quote,
			IntSet askSizes, IntSet bidSizes)
	{
		getModel().updateAskDepth(instrument, quote, askSizes);
		getModel().updateBidDepth(instrument, quote, bidSizes);
		rowRenderer.applyConfig(config);
		// The ladder is repainted only while it is visible or ClickTraderFrame.frozen is set.
		if ( ClickTraderFrame.frozen || session.isLadderVisible())
			session.repaintLadder();
	}

	private void fillSizeColumnsFor(
			Instrument2 instrument,
			DeepRecord sizes, IntSet askSizes,
			IntSet bidSizes)
	{
		getModel().updateAskDepth(instrument, sizes.getBook().getAsks(),
				askSizes);
		getModel().updateBidDepth(instrument, sizes.getBook().getBids(),
				bidSizes);
		rowRenderer.applyConfig(config);
		if ( ClickTraderFrame.frozen || session.isLadderVisible())
			session.repaintLadder();
	}

	private void fireColumnUpdates(IntSet columns,
			Class type)
	{
		final int[] array = columns.toArray();
		// Nothing is fired when no row changed or when the column type is not among the shown
		// columns (indexOf gives -1).
		if ( ClickTraderFrame.frozen
				|| array.length == 0)
			return;
		final int columnIndex = getRowRenderer().indexOf(
				type);
		if ( columnIndex < 0)
			return;
		for (int i = 0; i < array.length; i++)
			if ( ClickTraderFrame.frozen)
			{
				return;
			} else
			{
				fireTableCellUpdated(array[i],
						columnIndex);
			}
	}

	/**
	 * Synchronized together with bindInstrument, so a rebind cannot interleave with an unbind.
	 * Reads the current quote and instrument fields, so it has to run before those fields are
	 * replaced.
	 */
	public synchronized void unbindInstrument()
	{
		if ( quote != null)
			quote.unsubscribe(this);
		if ( instrument != null)
		{
			instrument.removeListener(this);
			instrument.getSeries(ClickTraderFrame.DEFAULT_TIME_PERIOD)
					.detach(sessionObserver);
		}
		app.getOrderMonitor().removeOrderListener(this);
		app.getOrderMonitor().removeObserver(positionObserver, session);
		Iterator it = creatorListeners.keySet().iterator();
		while (it.hasNext())
		{
			Instrument2 i = (Instrument2) it.next();
			i.unsubscribe((Updatable) creatorListeners.get(i));
		}
		// The maps are emptied after their registrations are removed, so a second unbind finds
		// nothing left to remove.
		creatorListeners.clear();
		for (it = (orderListeners.keySet()
				.iterator()); it.hasNext();)
		{
			Instrument2 i = (Instrument2) it.next();
			i.getDepth().removeCallback(
					(ResultCallback) orderListeners.get(i));
			if ( ClickTraderFrame.frozen)
				return;
		}
		orderListeners.clear();
	}

	public synchronized void bindInstrument(
			final Instrument2 instrument,
			final Set logics,
			final Set spotLogics,
			final ResultCallback resultHandler)
	{
		// The key set is copied before unbindInstrument empties orderListeners; resultHandler is
		// added to those depths here and removed again by the final loop, so it stays registered
		// on them while the rebind runs.
		final ArrayList listened = new ArrayList(
				this.orderListeners.keySet());
		for (final Iterator i = listened.iterator(); i
				.hasNext();)
		{
			final Instrument2 instr2 = (Instrument2) i
					.next();
			instr2.getDepth().addCallback(resultHandler);
		}
		// Runs before the fields are reassigned, so the listeners come off the old instrument and
		// quote rather than the new ones.
		unbindInstrument();
		this.instrument = instrument;
		this.instrument.addListener((Object) this);
		disposeTabs();
		this.tabs = new ComponentPage(instrument,
				session.getView());
		this.quote = instrument.getQuote();
		this.marketRules = instrument.getMarketRules();
		// Set before updateHistogramColumn, which reads this field to fetch its columns.
		this.reversed = this.instrument.getType() == InstrumentType.INVERSE;
		updateHistogramColumn(this.reversed);
		// An empty instrument gets no order listener, no session series observer and no quote
		// subscription.
		if (!Instrument2
				.isEmpty(this.instrument))
		{
			app.getOrderMonitor().addOrderListener(this);
			app.getOrderMonitor().requestOrders(this);
		}
		this.getModel().configure(this.instrument, getConfig());
		if (this.config.isSessionDataShown())
		{
			if (!Instrument2
					.isEmpty(this.instrument))
				this.instrument
						.getSeries(ClickTraderFrame.DEFAULT_TIME_PERIOD)
						.attach(this.sessionObserver);
		}
		// Rows are built for the new instrument before the quote is subscribed below.
		refreshAll();
		if (!Instrument2
				.isEmpty(this.instrument))
		{
			// The number 6 is passed unchanged to the subscription.
			this.quote.subscribe(this, 6);
			this.app.flushSubscriptions();
		}
		for (Iterator i = logics.iterator(); i.hasNext();)
		{
			Instrument2 instr2 = (Instrument2) i.next();
			if (instr2 != Instrument2.NONE)
			{
				Updatable cl = new LogicQuoteListener(
						this, instr2);
				// Each listener is fed the current quote once before it is subscribed, so it
				// starts out with current values; Instrument2.NONE entries are skipped.
				cl.update2(instr2.getQuote());
				instr2.subscribe(cl, 6);
				creatorListeners
						.put(instr2, cl);
				AppContext.getInstance()
						.getSubscriptions()
						.subscribe(instr2);
			}
		}
		for (Iterator j = spotLogics.iterator(); j.hasNext();)
		{
			Instrument2 instr2 = (Instrument2) j.next();
			if (instr2 == Instrument2.NONE)
				continue;
			if (instr2.hasDepth())
			{
				LayoutListener ol = new LayoutListener(
						this, instr2);
				// After resultHandler is removed from this depth, the snapshot request delivers
				// the current book to the new listener.
				instr2.getDepth().addCallback(ol);
				orderListeners.put(instr2, ol);
				instr2.getDepth().removeCallback(resultHandler);
				instr2.getDepth().requestSnapshot(ol);
			} else
			{
				Updatable cl = new SpotQuoteListener(this, instr2);
				cl.update2(instr2.getQuote());
				instr2.subscribe(cl, 6);
				creatorListeners.put(instr2, cl);
				instr2.getDepth().removeCallback(resultHandler);
				AppContext.getInstance().getSubscriptions().subscribe(instr2);
			}
		}
		for (Iterator i = listened.iterator(); i.hasNext();)
		{
			Instrument2 instr2 = (Instrument2) i.next();
			instr2.getDepth().removeCallback(resultHandler);
		}
	}

	void rebindOrders()
	{
		Set orderListenerSet = orderListeners
				.keySet();
		Iterator iter = orderListenerSet.iterator();
		while (iter.hasNext())
		{
			final Instrument2 instr = (Instrument2) iter
					.next();
			// Re-reads the current depth of each spot instrument into the size columns after the
			// rows have been rebuilt.
			updateColumnSizesFor(instr, instr.getDepth(), null);
			if ( ClickTraderFrame.frozen)
				break;
		}
	}

	public void refreshAll()
	{
		( (OrderLadder) getRows() ).rebuild();
		refreshOrderRows();
		rowRenderer.applyConfig(config);
		fireTableDataChanged();
	}

	private void refreshOrderRows()
	{
		this.orderBook.clear();
		this.orderBook.load(this.instrument);
		// With no working orders, the rows are still cleared and the renderer is still given the
		// empty book, so orders from before are not left on screen.
		if (this.orderBook.getWorkingOrders().length == 0)
		{
			// The status's ask-visible flag decides whether orders are placed into rows, and its
			// bid-visible flag decides whether the renderer gets the book.
			if (isAskVisible())
				refreshAllOrders();
			if (isBidVisible())
				this.rowRenderer.showOrders(this.orderBook);
			return;
		}
		this.orderBook.buildIndex();
		if (isAskVisible())
			updateOrderPrices();
		if (isBidVisible())
			this.rowRenderer.showOrders(this.orderBook);
		this.rowRenderer.applyConfig(config);
	}

	/** Puts every working order into the row matching its trigger price. */
	private void updateOrderPrices()
	{
		for (int i = 0; i < getRows().size(); i++)
		{
			final ClickTraderOrderContext orderContext = (ClickTraderOrderContext) getRows()
					.get(i);
			// Each row is cleared before matching, so orders whose price changed leave their old
			// row; the work grows with rows times orders.
			orderContext.clearOrders();
			final OrderStatusCondition orders = this.orderBook
					.getOrders();
			for (int j = 0; j < orders.size(); j++)
			{
				final Order target = orders.getOrder(j);
				double modePrice = 0;
				// Trailing, stop and stop-limit orders sit at their aux price and all others at
				// their limit price; rows match through the model's withinTolerance.
				if (target.getOrderType() == OrderTypes.TRAILING
						|| target.getOrderType() == OrderTypes.STOP
						|| target.getOrderType() == OrderTypes.STOP_LIMIT)
					modePrice = target.getAuxPrice();
				else
					modePrice = target.getLimitPrice();

				if (getModel().withinTolerance(orderContext.getPrice(),
						modePrice))
					orderContext.addOrder(target);
			}
		}
	}

	private void refreshAllOrders()
	{
		for (int i = 0; i < getRows().size(); i++)
		{
			((ClickTraderOrderContext) getRows().get(i))
					.clearOrders();
			if ( ClickTraderFrame.frozen)
				break;
		}
	}

	public void refresh()
	{
		fireTableDataChanged();
	}

	public void setCentred(boolean centred)
	{
		// With the pin setting not set, centred is forced true; with it set, the argument is taken.
		boolean value = session.getPinSetting().isSet();
		if ( !ClickTraderFrame.frozen)
			value = !value || centred;
		this.centred = value;
	}

	public void cancelAllOrders()
	{
		// Cancels all orders at once: parents that are active, and children only when they were
		// transmitted and are active; one throttled refresh follows the loop.
		OrderStatusCondition orders = orderBook.getOrders();
		if (orders == null)
			return;
		orders = orderBook.getOrders();
		if (orders.size() == 0)
			return;
		orders = orderBook.getOrders();
		Order[] ords = orders.toArray();
		Order o = null;
		for (int i = 0; i < ords.length; i++)
		{
			o = ords[i];
			if ( ClickTraderFrame.frozen)
				return;
			boolean valid = false;
			if ( o.isChild())
			{
				if ( o.isTransmitted())
					valid = o.getStatus().isActive();
			} else
			{
				valid = o.getStatus().isActive();
			}
			if (valid)
			{
				session.markOrder(o, 1);
				app.getOrderService()
						.cancel(o.getId().longValue(),
								OrderSource2.BOOK_TRADER);
			}
		}
		this.refreshThrottle.trigger();
	}

	public void onConfigUpdated()
	{
		// A renderer is built for the current status on every call; installRenderer drops it when
		// the installed one is of the same class.
		final ColumnSet columns = getConfig()
				.getColumnConfig().getColumns(reversed);
		final ClickTraderSelection renderer2 = config
				.getStatus().createSelection(config, this);
		boolean reinstall = rowRenderer == null
				|| renderer2.getClass() != rowRenderer
						.getClass();
		// A new renderer class or a changed column set gets a structure change wrapped in the
		// observer notifications, followed by a full refresh; otherwise a change in row spacing
		// alone (for example 1 to 2) triggers only refreshAll.
		if (reinstall
				|| !getColumnSet().equals(columns))
		{
			installRenderer(columns, renderer2);
			if (config.isSessionDataShown())
				if (!Instrument2
						.isEmpty(instrument))
					instrument.getSeries(
							ClickTraderFrame.DEFAULT_TIME_PERIOD)
							.attach(sessionObserver);
			notifyBeforeChange();
			fireTableStructureChanged();
			notifyAfterChange();
			refreshAll();
			cachedConfigValue = config.getRowSpacing();
			return;
		}
		if (config.getRowSpacing() != cachedConfigValue)
			refreshAll();
		cachedConfigValue = config.getRowSpacing();
	}

	private void installRenderer(
			final ColumnSet columns,
			final ClickTraderSelection newRenderer)
	{
		// The listener is removed before the renderer may be replaced and added again at the end,
		// so whichever renderer is kept holds it exactly once.
		if (rowRenderer != null)
			rowRenderer.removeChangeListener(this.configChangeListener);
		// an existing renderer of the same kind is kept
		if (rowRenderer == null
				|| rowRenderer.getClass() != newRenderer
						.getClass())
			rowRenderer = newRenderer;
		rowRenderer.applyColumns(columns);
		applyLayout(rowRenderer.getLayoutColumns());
		refreshColumnSettings();
		rowRenderer.addChangeListener(this.configChangeListener);
	}

	public void refreshColumnSettings()
	{
		final ClickTraderTable2 view = session.getView();
		// Gives each view-aware column the session's view; nothing happens while the view is null.
		if (view != null)
			for (int i = 0; i < getColumnSet().size(); i++)
			{
				Object column = getColumnSet().columnAt(i);
				if (column instanceof ViewAwareColumn)
				{
					column = getColumnSet().get(i);
					((ViewAwareColumn) column).setView(view);
				}
			}
	}

	/**
	 * Rebuilds the columns when the histogram column's presence does not
	 * match the reversed state.
	 */
	public void updateHistogramColumn(final boolean reversed)
	{
		ColumnSet columns = getColumnSet();
		boolean containsHistogram = columns
				.contains(histogramColumn);
		// Net effect: the histogram column is present exactly when reversed is true, and only a
		// mismatch goes on to rebuild.
		if (containsHistogram)
		{
			if (reversed)
				return;
		} else if (!reversed)
			return;
		ClickTraderSelection rowRenderer = getRowRenderer();
		// Columns are fetched for the reversed field, which bindInstrument sets just before
		// calling with that same value.
		columns = getConfig().getColumnConfig().getColumns(this.reversed);
		rowRenderer.applyColumns(columns);
		refreshColumnSettings();
		// The change event reaches configChangeListener, which installRenderer registered on the
		// renderer.
		rowRenderer.fireChange(new ColumnChangeEvent(this, 1));
	}

	@Override
	public void onCellMouseEvent(final int row, final int column,
			final MouseEvent event)
	{
		// After the base handling, every column's per-gesture state is reset.
		super.onCellMouseEvent(row, column, event);
		for (final ClickTraderBaseColumn col : (Iterable<ClickTraderBaseColumn>) getColumnSet())
		{
			col.resetState();
			if ( ClickTraderFrame.frozen)
				break;
		}
	}

	public boolean handleMouseClick(final int row,
			final int column, final MouseEvent event)
	{
		boolean processed = false;
		// Row -1 gives every column a null context.
		Object context = (row == -1) ? null
				: getCellValue(row, column);
		// Columns are asked in order; the first one that returns true stops the loop and its
		// result is returned.
		for (final ClickTraderBaseColumn col : (Iterable<ClickTraderBaseColumn>) getColumnSet())
		{

			if ( processed)
				break;
			final boolean isHandled = col.handleMouse(this,
					context, event);
			processed = isHandled;

		}
		return processed;
	}

	@Override
	public void fireTableDataChanged()
	{
		// Every data change is wrapped in the observer notifications for the session's view.
		notifyBeforeChange();
		super.fireTableDataChanged();
		notifyAfterChange();
	}

	private void notifyBeforeChange()
	{
		if (ClickTraderFrame.frozen
				|| session != null)
			observers.beforeChange(session.getView());
	}

	private void notifyAfterChange()
	{
		if (ClickTraderFrame.frozen
				|| session != null)
			observers.afterChange(session.getView());
	}

	public int findExactRow(double price)
	{
		final RowList list = getRows();
		for (int i = 0; i < list.size(); i++)
		{
			final ClickTraderOrderContext item = (ClickTraderOrderContext) list
					.get(i);
			// Unlike findRowForPrice, only a match within 1e-6 counts: the first such row, or -1.
			if (AdjustmentSettings.approxEqual(
							item.getPrice(), price, 1.0E-6))
				return i;
		}
		return -1;
	}

	public void onChangeWithFlag(Order order,
			boolean flag)
	{
		// Only changes to working orders of the bound instrument rebuild the rows; the position
		// observer is then attached to that order.
		if ( order.getInstrument() != instrument)
			return;
		if ( !order.isWorking())
			return;
		refreshOrderRows();
		order.addObserver(positionObserver);
	}

	public void onChange(Order order)
	{
		if ( order.getInstrument() != instrument)
			return;
		// The rows are rebuilt at once and the throttled refresh redraws them later.
		if ( order.isWorking())
		{
			refreshOrderRows();
			refreshThrottle.trigger();
		}
	}
	public void onDone() {
		// Runs with no filter, so every completion reloads the book.
		refreshOrderRows();
		refreshThrottle.trigger();
	}

	@Override
	public TableCellRenderer getCellRenderer(final int row, final int col) {
	    // Columns past the end of the column set get no renderer.
	    return col < getColumnSet().size() ? super.getCellRenderer(row, col) : null;
	}

	@Override
	public void dispose() {
		super.dispose();
		// The renderer lets go of the view and the config listener before the tab page is
		// disposed.
		rowRenderer.release(session.getView());
		rowRenderer.removeChangeListener(configChangeListener);
		disposeTabs();
	}
	
	private void disposeTabs() {
		if ( ClickTraderFrame.frozen || tabs != null ) tabs.dispose();
	}
	
	/**
	 * Quote update: recentres the ladder when the market price has left the
	 * visible rows, otherwise refreshes the sizes in place.
	 */
	public void update2(final ObserverRegistry source) {
	    // When ClickTraderFrame.frozen is set, the update only repaints the ladder.
	    if ( !ClickTraderFrame.frozen ) {
	        if ( !isCenterVisible() ) {
	            final IntSet metrics = new IntSet();
	            // Sizes are refreshed in the existing rows and the order rows are redrawn through
	            // the throttle, without a rebuild.
	            getModel().refreshRows(metrics);
	            rowRenderer.applyConfig(config);
	            refreshThrottle.trigger();
	            if ( session.isLadderVisible() ) session.repaintLadder();
	            return;
	        }
	        // A rebuild replaces all rows, so the depth of the spot instruments is read again into
	        // the new rows right after it.
	        refreshAll();
	        rebindOrders();
	        // The book the window switched to is centred once its ladder is built.
	        if ( session.isPendingCenter() && getRows().size() > 0 ) session.onCenter();
	    }
	    session.repaintLadder();
	}

	// Accessors used by the helper classes of this table.

	static ClickTraderFrame accessSession(ClickTraderTable table) {
		return table.session;
	}

	static void accessRefreshOrderRows(ClickTraderTable table) {
		table.refreshOrderRows();
	}

	static Throttler accessRefreshThrottle(ClickTraderTable table) {
		return table.refreshThrottle;
	}

	static boolean accessReversed(ClickTraderTable table) {
		return table.reversed;
	}

	static ClickTraderSelection accessRowRenderer(ClickTraderTable table) {
		return table.rowRenderer;
	}

	static void accessNotifyBeforeChange(ClickTraderTable table) {
		table.notifyBeforeChange();
	}

	static void accessNotifyAfterChange(ClickTraderTable table) {
		table.notifyAfterChange();
	}

	static Runnable accessRefreshTask(ClickTraderTable table) {
		return table.refreshTask;
	}

	static Throttler accessScheduleThrottle(ClickTraderTable table) {
		return table.scheduleThrottle;
	}

	static Instrument2 accessInstrument(ClickTraderTable table) {
		return table.instrument;
	}

	static void accessUpdateColumnSizes(ClickTraderTable table,
			Instrument2 instrument, PriceMath quote) {
		table.updateColumnSizes(instrument, quote);
	}

	static void accessUpdateColumnSizesFor(ClickTraderTable table,
			Instrument2 instrument, DeepRecord sizes, Object from) {
		// Forwards from unchanged; the unsubscribe marker clears stale rows in place of reading
		// the book.
		table.updateColumnSizesFor(instrument, sizes, from);
	}
}
