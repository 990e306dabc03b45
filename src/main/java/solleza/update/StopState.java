/*
 * Holds the state that a StopStrategy reads and writes: entry time and price, stop prices, running
 * time-weighted sums for two owner prices, bounds, and a bar being built. The logic lives in the
 * strategy. This class stores fields behind package-private accessors, forwards value and bar
 * queries, and takes the strategy's lock when reset calls initState or update2 calls advanceState.
 * subscribe attaches it to the owner, and for bounded strategies to the market's generic ticks.
 */
package solleza.update;

import java.util.Date;

import torlerel.TorleRelRegistry;

import jclient.ObserverRegistry;
import jclient.PageSource;
import jclient.PriceMath;
import jclient.Updatable;

import jutils.Clock;

public class StopState implements Subscribable, Updatable, PageSource {

	/**
	 * Shared instances: every StopState built with one of these locks the same object in update2
	 * and reset, so their updates run one at a time.
	 */
	public static final StopStrategy STRATEGY_TRAILING_PRICE = new TrailingPriceStrategy();
	public static final StopStrategy STRATEGY_TRAILING_LEVEL = new FallbackUpdater(null);
	public static final StopStrategy STRATEGY_FIXED_PRICE = new TrendUpdater(null);
	public static final StopStrategy STRATEGY_FIXED_LEVEL = new TrailingStopStrategy();
	public static final StopStrategy STRATEGY_TRADE_HIGH = new BoundedUpdater(TorleRelRegistry.TYPE_R, null);
	public static final StopStrategy STRATEGY_TRADE_LOW = new BoundedUpdater(TorleRelRegistry.TYPE_S, null);

	private PriceMath owner;
	private StopStrategy strategy;
	/**
	 * Set by reset. While it is null, getCurrentValue and the trailing computations return stored
	 * prices instead of averages.
	 */
	private Date entryTime;
	private double entryPrice;
	private double stopPriceA;
	private double stopPriceB;
	private double slope;
	/**
	 * Time-weighted sum for price A. accumulated holds price times milliseconds up to
	 * lastUpdateTime, and rate is the price held since then.
	 */
	private Date lastUpdateTime;
	private Date thirdTime;
	private double accumulated;
	private double rate;
	/**
	 * The same running sum for price B, used by computeD: secondPrice up to secondTime, then
	 * secondRate.
	 */
	private Date secondTime;
	private double secondPrice;
	private double thirdPrice;
	private double secondRate;
	private double thirdRate;
	private double boundA;
	private double boundB;
	private double boundC;

	Date getEntryTime() {
		return this.entryTime;
	}


	double getEntryPrice() {
		return this.entryPrice;
	}


	double getStopPriceA() {
		return this.stopPriceA;
	}


	double getStopPriceB() {
		return this.stopPriceB;
	}


	double getSlope() {
		return this.slope;
	}


	Date getLastUpdateTime() {
		return this.lastUpdateTime;
	}


	Date getThirdTime() {
		return this.thirdTime;
	}


	double getAccumulated() {
		return this.accumulated;
	}


	double getSecondPrice() {
		return this.secondPrice;
	}


	double getThirdPrice() {
		return this.thirdPrice;
	}


	double getRate() {
		return this.rate;
	}


	Date getSecondTime() {
		return this.secondTime;
	}


	double getSecondRate() {
		return this.secondRate;
	}


	double getThirdRate() {
		return this.thirdRate;
	}


	double getBoundA() {
		return this.boundA;
	}


	void setEntryPrice(double entryPrice) {
		this.entryPrice = entryPrice;
	}


	void setStopPriceA(double stopPriceA) {
		this.stopPriceA = stopPriceA;
	}


	void setStopPriceB(double stopPriceB) {
		this.stopPriceB = stopPriceB;
	}


	void setSlope(double slope) {
		this.slope = slope;
	}


	void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}


	void setThirdTime(Date thirdTime) {
		this.thirdTime = thirdTime;
	}


	void setAccumulated(double accumulated) {
		this.accumulated = accumulated;
	}


	void setSecondPrice(double secondPrice) {
		this.secondPrice = secondPrice;
	}


	void setThirdPrice(double thirdPrice) {
		this.thirdPrice = thirdPrice;
	}


	void setRate(double rate) {
		this.rate = rate;
	}


	void setSecondTime(Date secondTime) {
		this.secondTime = secondTime;
	}


	void setSecondRate(double secondRate) {
		this.secondRate = secondRate;
	}


	void setThirdRate(double thirdRate) {
		this.thirdRate = thirdRate;
	}


	void setBoundA(double boundA) {
		this.boundA = boundA;
	}


	void setBoundB(double boundB) {
		this.boundB = boundB;
	}

	double getBoundBLimit() {
		return this.boundB;
	}


	void setBoundC(double boundC) {
		this.boundC = boundC;
	}


	double getBoundCLimit() {
		return this.boundC;
	}
	
	/**
	 * Initializes nothing else; entryTime stays null until reset runs.
	 */
	public StopState(PriceMath owner, StopStrategy strategy) {
		this.owner = owner;
		this.strategy = strategy;
	}

	/**
	 * Observer callback from the owner. It holds the strategy's lock, the same one reset takes, so
	 * advancing never overlaps initialization.
	 */
	public void update2(ObserverRegistry reg) {
		synchronized (this.strategy) {
			this.strategy.advanceState(this);
		}
	}

	public PriceMath getOwner() {
		return this.owner;
	}

	/**
	 * Does nothing while the owner's market is frozen. Otherwise it registers as an observer with
	 * code 6 and, for a BoundedUpdater strategy, also subscribes to generic ticks of that
	 * strategy's source type.
	 */
	public void subscribe() {
		boolean skip = UpdateConfig.skip;
		boolean condition = this.owner.getMarket().isFrozen();
		if (!skip) {
			if (condition) {
				return;
			}
			this.owner.addObserver(this, 6);
			condition = this.strategy instanceof BoundedUpdater;
		}
		if (!condition) {
			return;
		}
		this.owner.getMarket().getGenericTicks().subscribe(BoundedUpdater.sourceTypeOf((BoundedUpdater)this.strategy), this);
	}

	/**
	 * Reads isFrozen again, so it undoes subscribe only if the market answers as it did then.
	 */
	public void unsubscribe() {
		boolean skip = UpdateConfig.skip;
		boolean condition = this.owner.getMarket().isFrozen();
		if (!skip) {
			if (condition) {
				return;
			}
			this.owner.removeObserver(this);
			condition = this.strategy instanceof BoundedUpdater;
		}
		if (!condition) {
			return;
		}
		this.owner.getMarket().getGenericTicks().unsubscribe(BoundedUpdater.sourceTypeOf((BoundedUpdater)this.strategy), this);
	}

	public double getValueA() {
		return this.strategy.computeA(this);
	}

	public double getValueB() {
		return this.strategy.computeB(this);
	}

	public double getValueC() {
		return this.strategy.computeC(this);
	}

	public double getValueD() {
		return this.strategy.computeD(this);
	}

	/**
	 * Returns stopPriceB until entryTime and thirdTime are set and time has passed since entry.
	 * After that it extends thirdPrice along slope to now and divides by the time since entry.
	 * Example: entry 0, thirdTime 1000, thirdPrice 50, slope 2, now 2000 gives (50 + 2000) / 2000
	 * = 1.025.
	 */
	public double getCurrentValue() {
		boolean skip = UpdateConfig.skip;
		Date nowTime = new Date(Clock.now());
		double price = this.stopPriceB;
		Date date = this.entryTime;
		if (!skip) {
			if (date == null) {
				return price;
			}
			date = this.thirdTime;
			if (date == null) {
				return price;
			}
			date = nowTime;
		}
		long time = date.getTime();
		long entry = this.entryTime.getTime();
		if (!skip) {
			if (time == entry) {
				return price;
			}
		}
		double deltaTime = time - entry;
		double deltaTime2 = nowTime.getTime() - this.thirdTime.getTime();
		return (this.thirdPrice + deltaTime2 * this.slope) / deltaTime;
	}

	public double getBoundCValue() {
		return this.boundC;
	}

	public double getBoundBValue() {
		return this.boundB;
	}

	/**
	 * entryTime is stamped before initState because TrailingStopStrategy copies it into
	 * lastUpdateTime and secondTime as the start of its sums.
	 */
	public void reset() {
		synchronized (this.strategy) {
			this.entryTime = new Date(Clock.now());
			this.strategy.initState(this);
		}
	}

	static Date thirdTimeOf(StopState state) {
		return state.thirdTime;
	}

	/*
	 * The bar being built from the owner's prices, for the bar strategies: open, high, low and
	 * close, the last price and update time, the time-weighted price sum, and the volume and
	 * price-times-volume sums with their average price.
	 */
	private double open;
	private double high;
	private double low;
	private double close;
	private double lastPrice;
	private Date lastUpdate;
	private double timeWeightedSum;
	private double priceVolumeSum;
	private double volumeSum;
	private double averagePrice;

	double getOpen() {
		return this.open;
	}

	void setOpen(double open) {
		this.open = open;
	}

	double getHigh() {
		return this.high;
	}

	void setHigh(double high) {
		this.high = high;
	}

	double getLow() {
		return this.low;
	}

	void setLow(double low) {
		this.low = low;
	}

	double getClose() {
		return this.close;
	}

	void setClose(double close) {
		this.close = close;
	}

	double getLastPrice() {
		return this.lastPrice;
	}

	void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	static Date lastUpdateOf(StopState state) {
		return state.lastUpdate;
	}

	double getTimeWeightedSum() {
		return this.timeWeightedSum;
	}

	void setTimeWeightedSum(double timeWeightedSum) {
		this.timeWeightedSum = timeWeightedSum;
	}

	double getPriceVolumeSum() {
		return this.priceVolumeSum;
	}

	void setPriceVolumeSum(double priceVolumeSum) {
		this.priceVolumeSum = priceVolumeSum;
	}

	double getVolumeSum() {
		return this.volumeSum;
	}

	void setVolumeSum(double volumeSum) {
		this.volumeSum = volumeSum;
	}

	public double getAveragePrice() {
		return this.averagePrice;
	}

	void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}

	/**
	 * The volume of the bar so far.
	 */
	public int getCount() {
		// The cast drops any fraction of the volume sum.
		return (int) this.volumeSum;
	}

	/**
	 * The price-times-volume sum of the bar so far.
	 */
	public double getWeightedTotal() {
		return this.priceVolumeSum;
	}

	public double barOpen() {
		return this.strategy.computeOpen(this);
	}

	public double barHigh() {
		return this.strategy.computeHigh(this);
	}

	public double barLow() {
		return this.strategy.computeLow(this);
	}

	public double barClose() {
		return this.strategy.computeClose(this);
	}

	/**
	 * Starts following the owner's prices.
	 */
	public void activate() {
		subscribe();
	}

	public void deactivate() {
		unsubscribe();
	}
}
