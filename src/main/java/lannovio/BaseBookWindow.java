/*
 * Abstract controller that binds a book window to a market-data feed and holds that window's order
 * book, order tracker, order filter and cell renderer. attach must run first, because it stores
 * the window that subscribe, applyInstrument, showError and dispose all read. applyInstrument
 * subscribes the instrument through SubscriptionManager. If the feed is active but no subscription
 * comes back, it retries later on the Swing event thread. Otherwise it stores the id, pushes the
 * instrument to the window and draws a new book id. dispose unregisters the window and clears the
 * feed context, window and filter.
 */
package lannovio;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import feature.subscription.SubscriptionManager;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderFactory;
import jclient.RowType;
import jclient.UI;
import jclient.UpdateContext;

import pelbetec.HotkeyMgr;

import belvalio.WindowGroup;

import trader.action.ActionContext;
import trader.action.ActionContextProvider;
import trader.common.BookFeed;
import trader.common.InstrumentHolder;
import trader.common.OrderBook;
import trader.common.OrderTracker;
import trader.common.data.table.RowFilter;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

public abstract class BaseBookWindow implements ActionContextProvider,
ActionContext,
InstrumentHolder , RowFilter {

	
	/**
	 * Shared by every instance: the constructor, resetBookId and applyInstrument each take its
	 * current value and then advance it, so ids rise across all windows. For example, two windows
	 * built in turn get 0 and 1, and applying an instrument to the first then gives it 2.
	 */
	protected static int instanceCounter = 0;

	/**
	 * Debug switch shared by all book windows and their row containers; every branch assumes the
	 * default false.
	 */
	public static boolean debugMode;
	
	private final AppContext context;
	private BookWindow window;
	private Instrument2 instrument  = Instrument2.NONE;
	private int bookId;
	private final BookFeed feed;
	private final OrderBook orderBook = 
		new OrderBook(
			OrderSource2.MKT_DEPTH.getLabel()
		);
	private final OrderTracker tracker = new OrderTracker();
	private HotkeyHandler hotkeyHandler;
	private OrderFactory filter;
	private TableCellRenderer renderer;
	
	public BookWindow getWindow() {
		return window;
	}
	public Instrument2 getInstrument() {
		return instrument;
	}
	public int getBookId() {
		return bookId;
	}
	public BookFeed getFeed() {
		return feed;
	}
	public AppContext getContext() {
		return context;
	}
	public OrderBook getOrderBook() {
		return orderBook;
	}
	public OrderTracker getTracker() {
		return tracker;
	}
	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}
	public OrderFactory getFilter() {
		return filter;
	}
	/**
	 * The renderer the cells of the window's book table are drawn with; null leaves them to the
	 * columns of the table.
	 */
	public TableCellRenderer getRenderer() {
		return renderer;
	}

	protected void setInstrument(Instrument2 instrument) {
		this.instrument = instrument;
	}
	protected void setBookId(int bookId) {
		this.bookId = bookId;
	}
	protected void setHotkeyHandler(HotkeyHandler hotkeyHandler) {
		this.hotkeyHandler = hotkeyHandler;
	}
	
	public void setFilter(OrderFactory filter) {
		this.filter = filter;
	}

	protected void setRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
	}

	public abstract void refreshInstrument(Instrument2 quote, boolean refresh);
	public abstract HotkeyMgr getHotkeyMgr();
	
	protected BaseBookWindow(AppContext context, BookFeed feed) {
		this.context = context;
		this.feed = feed;
		
		bookId = instanceCounter++;
	}
	
	public void dispose() {
		// Unregisters with the feed's current context before the next line clears it, so the
		// unregister call still receives that context.
		SubscriptionManager.unregister(getFeed().getContext(), getWindow());
		feed.setContext((UpdateContext)null);
		window = null;
		filter =null;
	}
	
	public void resetBookId() {
		bookId = instanceCounter++;
	}
	
	/**
	 * Only the parent's feed is checked and its context used. The child window is stored even when
	 * that feed is inactive; it is then just not registered.
	 */
	public void attach(BaseBookWindow parent, BookWindow child) {
		this.window = child;
		if (!parent.getFeed().isActive()) {
			return;
		}
		SubscriptionManager.register(parent.getFeed().getContext(), child);
	}
	
	protected Integer subscribe(Instrument2 instrument, WindowGroup group) {
		return SubscriptionManager.subscribe(
			getFeed().getContext(), 
			instrument, 
			getWindow(), 
			group
		);
	}
	/**
	 * applyInstrument uses this as its retry when an active feed returns no subscription; the task
	 * runs on the event thread after the current event.
	 */
	protected void scheduleUpdate(Instrument2 instr, boolean forceSubscribe) {
		SwingUtilities.invokeLater(
			new DepthWindowOpenTask(this, instr, forceSubscribe)
		);
	}
	
	protected void applyInstrument(Instrument2 quote, boolean forceSubscribe) {
		Integer subscriptionId = null;
		// With an inactive feed the id is SubscriptionManager.NOT_SUBSCRIBED and the instrument is applied at
		// once without retry.
		if (!getFeed().isActive()) {
			subscriptionId = SubscriptionManager.NOT_SUBSCRIBED;
		} else {
			subscriptionId = subscribe(quote, getWindow().getWindowGroup());
		}
		// An active feed that returned no subscription stops here, and nothing on the controller,
		// window or feed changes in this pass.
		if (subscriptionId == SubscriptionManager.NOT_SUBSCRIBED) {
			if (getFeed().isActive()) {
				scheduleUpdate(quote, forceSubscribe);
				return;
			}
		}
		
		// A filter that rejects the new instrument is dropped and stays null until setFilter is
		// called again.
		if (getFilter() != null) {
			boolean eligible = getFilter().isEligible(quote);
			if (!eligible) {
				setFilter(null);
			}
		}

		getFeed().setSubscriptionId(subscriptionId);

		// Broadcast this change to other book windows in the same group
		setInstrument(quote);
		getWindow().setInstrument(getInstrument());

		// Every applied instrument draws a fresh id from the shared counter, so it differs from
		// every id handed out before.
		setBookId(instanceCounter++);
		if (forceSubscribe) {
			refreshLater();
		}
		getContext().flushSubscriptions();
	}
	protected void refreshLater() {
		SwingUtilities.invokeLater(new ViewRefreshTask(this));
	}

	/**
	 * Row filter that lets every row through.
	 */
	public boolean accepts(RowType row) {
		return true;
	}

	/**
	 * Needs an attached window; the message is shown against its security definition and
	 * component, and the row is not used.
	 */
	public void showError(String message, RowType row) {
		UI.error(message, window.getSecurityDef(), window.getComponent());
	}

	/**
	 * The row is ignored, and refreshInstrument is always asked to refresh.
	 */
	public void onInstrumentUpdate(Instrument2 instrument, RowType row) {
		refreshInstrument(instrument, true);
	}
	
	public ActionContext getActionHandler() {
		return this;
	}
	

}
