/*
 * Holds one instrument's market snapshot: prices and sizes as UpdateValue references, per-field
 * integer times, exchange names, int flags, halt markers and, for the DEEP type only, a list of
 * order entries. The constructor seeds every int flag and time with -1 and both price bounds with
 * Double.MAX_VALUE, so readers must treat those values as not yet received. Setters then overwrite
 * single fields with no cross-checks. setFlags decodes a bitmask into four of the flags, addVolume
 * keeps a running long total, and toString prints either the deep entries or the non-null
 * top-of-book fields.
 */
package app.marketdata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarketData
	implements Cloneable
	{
	/**
	 * Opaque object supplied by the constructor and handed back as is; this class never reads it.
	 */
	private Object m_payload;
	/**
	 * Stored and returned only; no setter here checks it, so a frozen object can still be changed.
	 */
	private boolean m_frozen;
	/**
	 * Top-of-book values, null until set, which toString treats as absent.
	 */
	private UpdateValue m_bid;
	private UpdateValue m_ask;
	private UpdateValue m_last;
	private UpdateValue m_close;
	private UpdateValue m_open;
	private UpdateValue m_bidSize;
	private UpdateValue m_askSize;
	private UpdateValue m_lastSize;
	private UpdateValue m_high;
	private UpdateValue m_low;
	private UpdateValue m_average;
	private String m_bidExchange;
	private String m_askExchange;
	/**
	 * These flags hold -1 until set, 0 or 1 after setFlags, and whatever int a setter is given.
	 */
	private int m_bidEligible;
	private int m_askEligible;
	private int m_bidQuality;
	private int m_askQuality;
	private int m_tradeable;
	private int m_quotable;
	/**
	 * Per-update volume, kept apart from the long running total below; it starts at -1, whereas
	 * m_cumulativeVolume starts at 0.
	 */
	private int m_volume;
	private int m_openInterest;
	private int m_bidOffset;
	private int m_askOffset;
	private boolean m_bidHalted;
	private boolean m_askHalted;
	private boolean m_lastHalted;
	private MarketData$UpdatingMode m_updatingMode;
	/**
	 * Time stamps per field, -1 until a setter stores one.
	 */
	private int m_bidTime;
	private int m_askTime;
	private int m_lastTime;
	private int m_closeTime;
	private int m_openTime;
	private int m_bidSizeTime;
	private int m_askSizeTime;
	private int m_lastSizeTime;
	private int m_highTime;
	private int m_lowTime;
	private int m_averageTime;
	private int m_bidExchangeTime;
	/**
	 * Best and previous values are only stored and returned; nothing here derives them from the
	 * current bid, ask or last.
	 */
	private UpdateValue m_bestBid;
	private UpdateValue m_bestAsk;
	private UpdateValue m_bestLast;
	private UpdateValue m_bestClose;
	private UpdateValue m_bestOpen;
	private UpdateValue m_bestBidSize;
	private UpdateValue m_bestAskSize;
	private UpdateValue m_previousBid;
	private UpdateValue m_previousAsk;
	private UpdateValue m_previousLast;
	private UpdateValue m_previousClose;
	private String m_marketMaker;
	/**
	 * Both bounds start at Double.MAX_VALUE, which callers can compare against to tell an unset
	 * bound from a received one.
	 */
	private double m_minPrice;
	private double m_maxPrice;
	/**
	 * Running total kept by addVolume; zero-initialised, not -1.
	 */
	private long m_cumulativeVolume;
	/**
	 * Only addVolume sets this, and only on a reset; nothing in the class clears it.
	 */
	private boolean m_dirty;
	/**
	 * Raw list of OrderEntry objects, created only for the DEEP type and null otherwise; toString
	 * casts each element to OrderEntry.
	 */
	private List m_entries;
	private boolean m_delayedFeed;
	private MarketDataType m_type;
	/**
	 * Bit masks for the flag word that setFlags decodes.
	 */
	private static final int c_Tradeable = 1;
	private static final int c_Quotable = 2;
	private static final int c_BidEligible = 4;
	private static final int c_AskEligible = 8;
	/**
	 * Public marker equal to the -1 the constructor writes into every flag and time field.
	 */
	public static final int c_unset = -1;


	public Object getPayload( )
		{
		return m_payload;
		}


	public MarketDataType getType( )
		{
		return m_type;
		}


	public boolean isFrozen( )
		{
		return m_frozen;
		}


	public UpdateValue getBid( )
		{
		return m_bid;
		}


	public UpdateValue getAsk( )
		{
		return m_ask;
		}


	public UpdateValue getLast( )
		{
		return m_last;
		}


	public UpdateValue getClose( )
		{
		return m_close;
		}


	public UpdateValue getOpen( )
		{
		return m_open;
		}


	public UpdateValue getBidSize( )
		{
		return m_bidSize;
		}


	public UpdateValue getAskSize( )
		{
		return m_askSize;
		}


	public UpdateValue getLastSize( )
		{
		return m_lastSize;
		}


	public int getBidEligible( )
		{
		return m_bidEligible;
		}


	public int getAskEligible( )
		{
		return m_askEligible;
		}


	public String getBidExchange( )
		{
		return m_bidExchange;
		}


	public String getAskExchange( )
		{
		return m_askExchange;
		}


	/**
	 * Non-DEEP data has no list, so the count is 0 rather than a null dereference.
	 */
	public int getEntryCount( )
		{
		return m_entries == null ? 0 : m_entries.size();
		}


	public int getBidQuality( )
		{
		return m_bidQuality;
		}


	public int getAskQuality( )
		{
		return m_askQuality;
		}


	public UpdateValue getHigh( )
		{
		return m_high;
		}


	public UpdateValue getLow( )
		{
		return m_low;
		}


	public UpdateValue getAverage( )
		{
		return m_average;
		}


	public int getTradeable( )
		{
		return m_tradeable;
		}


	public int getQuotable( )
		{
		return m_quotable;
		}


	public int getVolume( )
		{
		return m_volume;
		}


	public int getOpenInterest( )
		{
		return m_openInterest;
		}


	public long getCumulativeVolume( )
		{
		return m_cumulativeVolume;
		}


	public boolean isDirty( )
		{
		return m_dirty;
		}


	public int getBidOffset( )
		{
		return m_bidOffset;
		}


	public int getAskOffset( )
		{
		return m_askOffset;
		}


	public boolean isBidHalted( )
		{
		return m_bidHalted;
		}


	public boolean isAskHalted( )
		{
		return m_askHalted;
		}


	public boolean isLastHalted( )
		{
		return m_lastHalted;
		}


	public UpdateValue getPreviousBid( )
		{
		return m_previousBid;
		}


	public UpdateValue getPreviousAsk( )
		{
		return m_previousAsk;
		}


	public UpdateValue getPreviousLast( )
		{
		return m_previousLast;
		}


	public UpdateValue getPreviousClose( )
		{
		return m_previousClose;
		}


	public String getMarketMaker( )
		{
		return m_marketMaker;
		}


	public double getMinPrice( )
		{
		return m_minPrice;
		}


	public double getMaxPrice( )
		{
		return m_maxPrice;
		}


	public int getBidTime( )
		{
		return m_bidTime;
		}


	public int getAskTime( )
		{
		return m_askTime;
		}


	public int getLastTime( )
		{
		return m_lastTime;
		}


	public int getCloseTime( )
		{
		return m_closeTime;
		}


	public int getOpenTime( )
		{
		return m_openTime;
		}


	public int getBidSizeTime( )
		{
		return m_bidSizeTime;
		}


	public int getAskSizeTime( )
		{
		return m_askSizeTime;
		}


	public int getLastSizeTime( )
		{
		return m_lastSizeTime;
		}


	public int getHighTime( )
		{
		return m_highTime;
		}


	public int getLowTime( )
		{
		return m_lowTime;
		}


	public int getAverageTime( )
		{
		return m_averageTime;
		}


	public int getBidExchangeTime( )
		{
		return m_bidExchangeTime;
		}


	public UpdateValue getBestAsk( )
		{
		return m_bestAsk;
		}


	public UpdateValue getBestLast( )
		{
		return m_bestLast;
		}


	public UpdateValue getBestBid( )
		{
		return m_bestBid;
		}


	public UpdateValue getBestClose( )
		{
		return m_bestClose;
		}


	public UpdateValue getBestOpen( )
		{
		return m_bestOpen;
		}


	public UpdateValue getBestBidSize( )
		{
		return m_bestBidSize;
		}


	public UpdateValue getBestAskSize( )
		{
		return m_bestAskSize;
		}


	public boolean isDelayed( )
		{
		return m_delayedFeed;
		}


	/**
	 * The mode defaults to TWS_AND_API, so this and isTwsUpdating both return false until
	 * setUpdatingMode picks a single mode.
	 */
	public boolean isApiUpdating( )
		{
		return m_updatingMode == MarketData$UpdatingMode.API;
		}


	public boolean isTwsUpdating( )
		{
		return m_updatingMode == MarketData$UpdatingMode.TWS;
		}


	/**
	 * Returns the live list, null unless the type was DEEP; changes made through it alter this
	 * object and what toString prints.
	 */
	public List getEntries( )
		{
		return m_entries;
		}


	public void setBid(UpdateValue bid)
		{
		m_bid = bid;
		}


	public void setAsk(UpdateValue ask)
		{
		m_ask = ask;
		}


	public void setLast(UpdateValue last)
		{
		m_last = last;
		}


	public void setClose(UpdateValue close)
		{
		m_close = close;
		}


	public void setOpen(UpdateValue open)
		{
		m_open = open;
		}


	public void setBidSize(UpdateValue bidSize)
		{
		m_bidSize = bidSize;
		}


	public void setAskSize(UpdateValue askSize)
		{
		m_askSize = askSize;
		}


	public void setLastSize(UpdateValue lastSize)
		{
		m_lastSize = lastSize;
		}


	public void setBidExchange(String bidExchange)
		{
		m_bidExchange = bidExchange;
		}


	public void setAskExchange(String askExchange)
		{
		m_askExchange = askExchange;
		}


	public void setBidEligible(int bidEligible)
		{
		m_bidEligible = bidEligible;
		}


	public void setAskEligible(int askEligible)
		{
		m_askEligible = askEligible;
		}


	public void setFrozen(boolean frozen)
		{
		m_frozen = frozen;
		}


	public void setBidQuality(int bidQuality)
		{
		m_bidQuality = bidQuality;
		}


	public void setAskQuality(int askQuality)
		{
		m_askQuality = askQuality;
		}


	public void setHigh(UpdateValue high)
		{
		m_high = high;
		}


	public void setLow(UpdateValue low)
		{
		m_low = low;
		}


	public void setAverage(UpdateValue average)
		{
		m_average = average;
		}


	public void setTradeable(int tradeable)
		{
		m_tradeable = tradeable;
		}


	public void setQuotable(int quotable)
		{
		m_quotable = quotable;
		}


	public void setVolume(int volume)
		{
		m_volume = volume;
		}


	public void setOpenInterest(int openInterest)
		{
		m_openInterest = openInterest;
		}


	public void setBidOffset(int bidOffset)
		{
		m_bidOffset = bidOffset;
		}


	public void setAskOffset(int askOffset)
		{
		m_askOffset = askOffset;
		}


	public void setBidHalted(boolean bidHalted)
		{
		m_bidHalted = bidHalted;
		}


	public void setAskHalted(boolean askHalted)
		{
		m_askHalted = askHalted;
		}


	public void setLastHalted(boolean lastHalted)
		{
		m_lastHalted = lastHalted;
		}


	public void setUpdatingMode(MarketData$UpdatingMode updatingMode)
		{
		m_updatingMode = updatingMode;
		}


	public void setPreviousBid(UpdateValue previousBid)
		{
		m_previousBid = previousBid;
		}


	public void setPreviousAsk(UpdateValue previousAsk)
		{
		m_previousAsk = previousAsk;
		}


	public void setPreviousLast(UpdateValue previousLast)
		{
		m_previousLast = previousLast;
		}


	public void setPreviousClose(UpdateValue previousClose)
		{
		m_previousClose = previousClose;
		}


	public void setMarketMaker(String marketMaker)
		{
		m_marketMaker = marketMaker;
		}


	public void setMinPrice(double minPrice)
		{
		m_minPrice = minPrice;
		}


	public void setMaxPrice(double maxPrice)
		{
		m_maxPrice = maxPrice;
		}


	/**
	 * Stores the given reference into the same field as setLastSize; each of the other Copy
	 * setters likewise matches its plain counterpart.
	 */
	public void setLastSizeCopy(UpdateValue lastSize)
		{
		m_lastSize = lastSize;
		}


	public void setLastCopy(UpdateValue last)
		{
		m_last = last;
		}


	public void setBidTime(int bidTime)
		{
		m_bidTime = bidTime;
		}


	public void setAskTime(int askTime)
		{
		m_askTime = askTime;
		}


	public void setLastTime(int lastTime)
		{
		m_lastTime = lastTime;
		}


	public void setCloseTime(int closeTime)
		{
		m_closeTime = closeTime;
		}


	public void setOpenTime(int openTime)
		{
		m_openTime = openTime;
		}


	public void setBidSizeTime(int bidSizeTime)
		{
		m_bidSizeTime = bidSizeTime;
		}


	public void setAskSizeTime(int askSizeTime)
		{
		m_askSizeTime = askSizeTime;
		}


	public void setLastSizeTime(int lastSizeTime)
		{
		m_lastSizeTime = lastSizeTime;
		}


	public void setHighTime(int highTime)
		{
		m_highTime = highTime;
		}


	public void setLowTime(int lowTime)
		{
		m_lowTime = lowTime;
		}


	public void setAverageTime(int averageTime)
		{
		m_averageTime = averageTime;
		}


	public void setBidExchangeTime(int bidExchangeTime)
		{
		m_bidExchangeTime = bidExchangeTime;
		}


	public void setBidCopy(UpdateValue bid)
		{
		m_bid = bid;
		}


	public void setAskCopy(UpdateValue ask)
		{
		m_ask = ask;
		}


	public void setBestAsk(UpdateValue bestAsk)
		{
		m_bestAsk = bestAsk;
		}


	public void setBestLast(UpdateValue bestLast)
		{
		m_bestLast = bestLast;
		}


	public void setBestBid(UpdateValue bestBid)
		{
		m_bestBid = bestBid;
		}


	public void setBidSizeCopy(UpdateValue bidSize)
		{
		m_bidSize = bidSize;
		}


	public void setAskSizeCopy(UpdateValue askSize)
		{
		m_askSize = askSize;
		}


	public void setAverageCopy(UpdateValue average)
		{
		m_average = average;
		}


	public void setHighCopy(UpdateValue high)
		{
		m_high = high;
		}


	public void setLowCopy(UpdateValue low)
		{
		m_low = low;
		}


	public void setBestClose(UpdateValue bestClose)
		{
		m_bestClose = bestClose;
		}


	public void setBestOpen(UpdateValue bestOpen)
		{
		m_bestOpen = bestOpen;
		}


	public void setBestBidSize(UpdateValue bestBidSize)
		{
		m_bestBidSize = bestBidSize;
		}


	public void setBestAskSize(UpdateValue bestAskSize)
		{
		m_bestAskSize = bestAskSize;
		}


	public void setPayload(Object payload)
		{
		m_payload = payload;
		}


	public void setDelayed(boolean delayed)
		{
		m_delayedFeed = delayed;
		}


	public void setType(MarketDataType type)
		{
		m_type = type;
		}


	/**
	 * Only DEEP gets an entry list here, and setType neither creates nor drops one, so the list
	 * follows the type given to the constructor.
	 */
	public MarketData(Object payload, MarketDataType type)
		{
		// Fields not set here keep Java defaults: null values and names, false halts and frozen,
		// and zero cumulative volume.
		m_bidEligible = -1;
		m_askEligible = -1;
		m_bidQuality = -1;
		m_askQuality = -1;
		m_tradeable = -1;
		m_quotable = -1;
		m_volume = -1;
		m_openInterest = -1;
		m_bidOffset = -1;
		m_askOffset = -1;
		m_updatingMode = MarketData$UpdatingMode.TWS_AND_API;
		m_bidTime = -1;
		m_askTime = -1;
		m_lastTime = -1;
		m_closeTime = -1;
		m_openTime = -1;
		m_bidSizeTime = -1;
		m_askSizeTime = -1;
		m_lastSizeTime = -1;
		m_highTime = -1;
		m_lowTime = -1;
		m_averageTime = -1;
		m_bidExchangeTime = -1;
		m_minPrice = Double.MAX_VALUE;
		m_maxPrice = Double.MAX_VALUE;
		m_dirty = false;
		m_delayedFeed = false;
		m_payload = payload;
		m_type = type;
		if(m_type == MarketDataType.DEEP)
			m_entries = new ArrayList();

		}


	// A reset replaces the cumulative volume, otherwise the amount is added.
	public void addVolume(long amount, boolean reset)
		{
		// Example: from 100, addVolume(50, false) gives 150, then addVolume(20, true) gives 20 and
		// sets the dirty flag.
		m_cumulativeVolume = reset ? amount : m_cumulativeVolume + amount;
		// Once dirty, the flag stays set; a non-reset add leaves it as it was.
		m_dirty = m_dirty || reset;
		}


	@Override
	public String toString( )
		{
		StringBuffer stringbuffer = new StringBuffer();
		// An entry list with at least one element replaces the whole report; an empty DEEP list
		// falls through to the top-level fields below.
		if(m_entries != null && m_entries.size() > 0)
			{
			stringbuffer.append("\r\nDeepMarketData\r\n");
			Iterator iterator = m_entries.iterator();
			while(iterator.hasNext())
				{
				OrderEntry entry = (OrderEntry)iterator.next();
				stringbuffer.append(entry.toString());
				}

			return stringbuffer.toString();
			}

		// Each field appears only when set, so a fresh object yields an empty string; tradeable,
		// quotable, times, volumes and halts are never printed.
		if(m_bid != null)
			stringbuffer.append(" Bid: ").append(m_bid.toString());

		if(m_ask != null)
			stringbuffer.append(" Ask: ").append(m_ask.toString());

		if(m_last != null)
			stringbuffer.append(" Last: ").append(m_last.toString());

		if(m_close != null)
			stringbuffer.append(" Close: ").append(m_close.toString());

		if(m_open != null)
			stringbuffer.append(" Open: ").append(m_open.toString());

		if(m_bidSize != null)
			stringbuffer.append(" BidSize: ").append(m_bidSize.toString());

		if(m_askSize != null)
			stringbuffer.append(" AskSize: ").append(m_askSize.toString());

		if(m_lastSize != null)
			stringbuffer.append(" LastSize: ").append(m_lastSize.toString());

		// -1 is the unset marker, so eligibility prints once any other value is stored, including
		// the 0 that setFlags can write.
		if(m_bidEligible != -1)
			stringbuffer.append(" BidEligible: " + m_bidEligible);

		if(m_askEligible != -1)
			stringbuffer.append(" AskEligible: " + m_askEligible);

		if(m_bidExchange != null)
			stringbuffer.append(" BidExch: " + m_bidExchange);

		if(m_askExchange != null)
			stringbuffer.append(" AskExch: " + m_askExchange);

		return stringbuffer.toString();
		}


	/**
	 * Each of the low four bits becomes a 0 or 1 flag: flags 5 (binary 0101) gives tradeable 1,
	 * quotable 0, bid eligible 1 and ask eligible 0. Higher bits are ignored, and none of the four
	 * flags is left at -1.
	 */
	public void setFlags(int flags)
		{
		m_tradeable = (flags & 1) > 0 ? 1 : 0;
		m_quotable = (flags & 2) > 0 ? 1 : 0;
		m_bidEligible = (flags & 4) > 0 ? 1 : 0;
		m_askEligible = (flags & 8) > 0 ? 1 : 0;
		}
	}
