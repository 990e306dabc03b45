package feature.algotrader;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.clearing.ClearingRules;

import feature.algotrader.conditions.NewsCondition;
import feature.algotrader.conditions.PriceRangeCondition;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Order;
import jclient.OrderListener;

import ji18n.Language;

import jutils.TimeUtil;

import trader.common.activity.ActivityLog;

/**
 * The trading side of an algo tab. While it runs, its thread sends the algo's orders one slice at a
 * time: a slice of the order size at each interval, from the start time until the total is filled,
 * the stop time passes or the user stops it. The slices are priced by the algo's price sources
 * and moved with them; their fills count towards the algo's filled size. The conditions in use
 * (price range, news, moving averages and their comparison, position) decide with the algo's
 * choice: "resume if" sends slices only while they all hold, "give up if" stops the algo once
 * they all hold.
 */
public class AlgoView implements PriceListener {

	/** How long the thread waits between two looks at the algo, in milliseconds. */
	private static final long STEP = 250;

	private final AlgoTab tab;
	private final OrderGroup orders = new ActiveOrderGroup();
	/** The keys of the orders this view sent and still follows. */
	private final Set keys = new HashSet();
	private final MultiPriceManager prices;
	private final Random random = new Random();
	private final OrderListener orderListener = new OrderListener() {
		public void onChangeWithFlag(Order order, boolean flag) {
			onChange(order);
		}

		public void onChange(Order order) {
			if (isOwn(order)) {
				SwingUtilities.invokeLater(new AlgoQuoteRunnable(AlgoView.this, order));
			}
		}

		public void onDone() {
		}
	};

	private volatile boolean running;
	private TabRefresher runner;
	private ClearingRules clearing;
	/** The moving averages of the algo's two average conditions and their comparison, while it runs. */
	private MovingAveragesRunner priceAverages;
	private MovingAveragesRunner otherAverages;
	private ComparisonConditionRunner comparison;
	/** The price the working orders stand at; Double.MAX_VALUE before the first price. */
	private double lastPrice = Double.MAX_VALUE;

	public AlgoView(AlgoTab tab) {
		this.tab = tab;
		this.prices = new MultiPriceManager(this, tab.getContent2());
		AppContext.instance().getOrderManager().addOrderListener(orderListener);
	}

	public AlgoTab getTab() {
		return tab;
	}

	public AlgoContent getContent() {
		return tab.getContent2();
	}

	/** The settings of the algo's orders: the algo itself. */
	public AlgoContent getSettings() {
		return getContent();
	}

	/** The tab's log, where the view writes what it does. */
	public ActivityLog getLog() {
		return tab.getActivityLog();
	}

	/** The status line of the tab's panel. */
	public AlgoContext.StatusPanel getStatusBar() {
		return tab.getControlPanel().getStatusPanel();
	}

	/** The name of the algo, as its blotter row shows it. */
	public String getName() {
		return tab.getTitle();
	}

	/**
	 * The size of one slice: the algo's order size, rounded down to whole lots but at least one
	 * lot. With randomize set and the algo's size randomizing on, the size is varied by up to 55%
	 * either way first.
	 */
	public int getClipSize(boolean randomize) {
		AlgoContent content = getContent();
		int size = content.getOrderSize();
		if (size == Integer.MAX_VALUE) {
			return size;
		}
		if (randomize && content.isRandomizeSize55()) {
			size = (int) Math.round(size * (0.45 + 1.1 * random.nextDouble()));
		}
		int lot = Math.max(1, content.getLotSize());
		return Math.max(lot, size / lot * lot);
	}

	/**
	 * The most the algo may still send: its remaining size, less what its working orders still
	 * hold when excludeWorking is set, rounded down to whole lots when wholeLots is set. Never
	 * below 0; Integer.MAX_VALUE while the algo has no total.
	 */
	public int getMaxQuantity(boolean excludeWorking, boolean wholeLots) {
		AlgoContent content = getContent();
		int max = content.getRemainingSize();
		if (max == Integer.MAX_VALUE) {
			return max;
		}
		if (excludeWorking) {
			max -= orders.totalRemaining();
		}
		if (wholeLots) {
			int lot = Math.max(1, content.getLotSize());
			max = max / lot * lot;
		}
		return Math.max(0, max);
	}

	/** Starts the algo: its price sources and the thread that sends its slices. */
	public synchronized void start() {
		if (running) {
			return;
		}
		running = true;
		lastPrice = Double.MAX_VALUE;
		prices.start();
		AlgoContent content = getContent();
		priceAverages = new MovingAveragesRunner(content, content.getPriceCondition());
		otherAverages = new MovingAveragesRunner(content, content.getOtherPriceCondition());
		comparison = new ComparisonConditionRunner(content, content.getMaComparisonCondition());
		priceAverages.start();
		otherAverages.start();
		comparison.start();
		content.updateNextOrderTime();
		tab.setStatus(AlgoState.ON, Language.get("Running"));
		runner = new TabRefresher(this, "Algo " + getContent().getTradingToolId());
		runner.start();
	}

	/**
	 * With stop set, stops the algo: the thread ends, the price sources stop and the working
	 * orders are cancelled. Otherwise the algo keeps running and only its schedule starts anew
	 * from now.
	 */
	public synchronized void reset(boolean stop) {
		if (!stop) {
			getContent().updateNextOrderTime();
			return;
		}
		running = false;
		if (runner != null) {
			runner.interrupt();
			runner = null;
		}
		prices.stop();
		stopConditions();
		orders.cancelInactive();
		orders.clearAll();
		keys.clear();
		if (AlgoState.isActive(tab.getStatus())) {
			tab.setStatus(AlgoState.OFF, Language.get("Stopped"));
		}
	}

	/** The rules of the accounts the algo clears for; rules that do not allow trading hold it. */
	public void updateClearing(ClearingRules rules) {
		this.clearing = rules;
	}

	/**
	 * Reads the algo's price again and moves the working orders by the change; with force set,
	 * even when the price is unchanged.
	 */
	public void updatePrices(boolean force) {
		double price = prices.getPrice();
		if (price == Double.MAX_VALUE) {
			return;
		}
		if (lastPrice != Double.MAX_VALUE && (force || price != lastPrice)) {
			orders.repriceWithContext(price - lastPrice, this);
		}
		lastPrice = price;
	}

	/** Brings the working orders to the current slice size; with force set, even an unchanged one. */
	public void updateOrders(boolean force) {
		int size = getClipSize(false);
		if (force || size != orders.totalSize()) {
			orders.resize(size, this);
		}
	}

	/** A price source changed. */
	public void refresh() {
		if (running) {
			updatePrices(false);
		}
	}

	/**
	 * Sends an order of the algo at the algo's current price, follows it and logs it.
	 */
	public void submit(Order order, String label) {
		double price = prices.getPrice();
		if (price != Double.MAX_VALUE) {
			order.setLimitPrice(getSettings().getMarketRules().roundPrice(price));
		}
		orders.addOrder(order);
		synchronized (keys) {
			keys.add(order.getKey());
		}
		getContent().incrementPendingOrders();
		getContent().setLastOrderTime(TimeUtil.now());
		getContent().logInfo((label == null ? "" : label + ": ") + order);
		AppContext.instance().getOrderManager().submit(order, true);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tab.getControlPanel().getOrdersPanel().addOrder(order);
			}
		});
		tab.refresh();
	}

	/** Stops the algo and lets go of the order manager. */
	public void dispose() {
		reset(true);
		AppContext.instance().getOrderManager().removeOrderListener(orderListener);
	}

	private boolean isOwn(Order order) {
		synchronized (keys) {
			return keys.contains(order.getKey());
		}
	}

	/**
	 * An order of the algo changed: a done order counts its fills to the algo and is no longer
	 * followed, and the tab shows the algo again.
	 */
	static void onQuote(AlgoView view, Order order) {
		if (!view.isOwn(order)) {
			return;
		}
		if (order.isDone()) {
			view.orders.updateProgress(order, view.getContent(), view.prices);
			view.orders.removeOrder(order);
			synchronized (view.keys) {
				view.keys.remove(order.getKey());
			}
			view.getContent().decrementPendingOrders();
			if (order.hasFill()) {
				view.getContent().setLastOrderFilledTime(TimeUtil.now());
			}
		}
		view.tab.refresh();
		view.tab.refreshTab();
	}

	/** A message for the algo: it is shown on the tab's status line. */
	static void onMessage(AlgoView view, ObserverRegistry message) {
		view.tab.showMessage(String.valueOf(message));
	}

	/**
	 * The loop of the view's thread: until the algo stops, it ends the algo once it is filled or
	 * its stop time passed, and sends the next slice when one is due.
	 */
	static void runUpdate(AlgoView view) {
		while (view.running && !AlgoTab.disabled) {
			AlgoContent content = view.getContent();
			long now = TimeUtil.now();
			if (content.isFullyFilled()) {
				view.finish(Language.get("Filled"));
				return;
			}
			if (content.getStopTime() != Long.MAX_VALUE && now >= content.getStopTime()) {
				view.finish(Language.get("Stop_time_reached"));
				return;
			}
			if (view.isDue(content, now)) {
				int held = evaluateConditions(content, view.priceAverages, view.otherAverages, view.comparison, now);
				if (held == 1 && content.isGiveUp()) {
					view.finish(Language.get("Conditions_met"));
					return;
				}
				if (held != 0 || content.isGiveUp()) {
					view.sendSlice(content, now);
				} else {
					view.tab.showMessage(Language.get("Waiting_for_conditions"));
				}
			}
			try {
				Thread.sleep(STEP);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * A slice is due once the start time and the next order time have come, the clearing rules
	 * allow trading, and, while the algo waits for fills, no order of it is working.
	 */
	private boolean isDue(AlgoContent content, long now) {
		if (content.getStartTime() != Long.MAX_VALUE && now < content.getStartTime()) {
			return false;
		}
		if (content.getNextOrderTime() != Long.MAX_VALUE && now < content.getNextOrderTime()) {
			return false;
		}
		if (clearing != null && !clearing.isAllowed()) {
			return false;
		}
		return !content.isWaitForFill() || orders.isEmpty();
	}

	/**
	 * Places the next slice and schedules the one after it: one interval later, varied by up to
	 * 20% either way while the algo randomizes its timing. An algo without a total or an order
	 * size places nothing.
	 */
	private void sendSlice(AlgoContent content, long now) {
		int left = getMaxQuantity(true, true);
		if (left > 0 && left != Integer.MAX_VALUE && content.getOrderSize() != Integer.MAX_VALUE) {
			orders.placeOrder(left, Integer.MAX_VALUE, 0, 0, Language.get("Algo_slice"), this, false);
		}
		long interval = content.getTimeBetweenOrders();
		if (content.isRandomizeTime20()) {
			interval = Math.round(interval * (0.8 + 0.4 * random.nextDouble()));
		}
		content.setNextOrderTime(interval < 0 || interval >= Long.MAX_VALUE - now ? Long.MAX_VALUE : now + interval);
	}

	/**
	 * Evaluates the conditions in use: 1 when they all hold, 0 when one does not, -1 when none is
	 * in use.
	 */
	static int evaluateConditions(AlgoContent content, MovingAveragesRunner priceAverages, MovingAveragesRunner otherAverages,
			ComparisonConditionRunner comparison, long now) {
		boolean used = false;
		boolean held = true;
		PriceRangeCondition range = content.getPriceRangeCondition();
		if (range.getLowPriceRange() != Double.MAX_VALUE || range.getHighPriceRange() != Double.MAX_VALUE) {
			used = true;
			held &= range.isInRange();
		}
		NewsCondition news = content.getNewsCondition();
		if (news.getMinutes() != Integer.MAX_VALUE) {
			used = true;
			java.util.Date last = Instrument2.isEmpty(content.getContract()) ? null : content.getContract().getContract().getLastNews().getDate();
			held &= news.isQuietSince(last == null ? Long.MAX_VALUE : last.getTime(), now);
		}
		if (content.getPriceCondition().isEnabled()) {
			used = true;
			held &= priceAverages.evaluate();
		}
		if (content.getOtherPriceCondition().isEnabled()) {
			used = true;
			held &= otherAverages.evaluate();
		}
		if (content.getMaComparisonCondition().isConditionMet()) {
			used = true;
			held &= comparison.evaluate();
		}
		if (content.getPositionCondition().getValue() != Double.MAX_VALUE) {
			used = true;
			held &= content.getPositionCondition().evaluate(content.getPosition());
		}
		return !used ? -1 : held ? 1 : 0;
	}

	private void stopConditions() {
		if (priceAverages != null) {
			priceAverages.stop();
			otherAverages.stop();
			comparison.stop();
		}
	}

	/** The algo is done: it stops with the reason shown as its status. */
	private void finish(String reason) {
		synchronized (this) {
			running = false;
			runner = null;
		}
		prices.stop();
		stopConditions();
		tab.setStatus(AlgoState.OFF, reason);
		tab.showMessage(reason);
	}
}
