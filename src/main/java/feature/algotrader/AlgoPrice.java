package feature.algotrader;

import jclient.Instrument2;
import jclient.PriceType;

import jfix.ConidExchangePair;

import mivalia.DontObfuscate;

/**
 * One price line of an algo: where the price comes from (its type), the offset added to it, the
 * look-back span of a moving average (a count of time units), and the base, increment and share
 * block of the relative types. Double.MAX_VALUE and Integer.MAX_VALUE mark values not entered.
 */
public class AlgoPrice implements DontObfuscate {
	private PriceType m_priceType = PriceType.NONE;
	private double m_offset = Double.MAX_VALUE;
	private int m_time = Integer.MAX_VALUE;
	private long m_duration = TimeUnit.SECONDS.durationInMillis();
	private double m_relBase = Double.MAX_VALUE;
	private double m_relIncrement = Double.MAX_VALUE;
	private int m_relShares = Integer.MAX_VALUE;
	/** The key of the contract priced, kept with the settings; none means the algo's own contract. */
	private ConidExchangePair m_conidExchangePair;
	/** The contract priced, found again from its key when the algo is loaded. */
	private transient Instrument2 instrument;

	public AlgoPrice() {
	}

	/** A price of the given type; for ABSOLUTE the offset is the price itself. */
	public AlgoPrice(PriceType priceType, double offset, int time, long duration) {
		m_priceType = priceType;
		m_offset = offset;
		m_time = time;
		m_duration = duration;
	}

	public PriceType getPriceType() {
		return m_priceType;
	}

	/** The same as getPriceType. */
	public PriceType getType() {
		return m_priceType;
	}

	public void setPriceType(PriceType priceType) {
		m_priceType = priceType;
	}

	public double getOffset() {
		return m_offset;
	}

	public void setOffset(double offset) {
		m_offset = offset;
	}

	/** The count of time units a moving average looks back. */
	public int getTime() {
		return m_time;
	}

	public void setTime(int time) {
		m_time = time;
	}

	/** The same as getTime: the period of the moving average, in time units. */
	public int getPeriod() {
		return m_time;
	}

	/** The length of the time unit, in milliseconds. */
	public long getDuration() {
		return m_duration;
	}

	public void setDuration(long duration) {
		m_duration = duration;
	}

	public double getRelBase() {
		return m_relBase;
	}

	public void setRelBase(double relBase) {
		m_relBase = relBase;
	}

	public double getRelIncrement() {
		return m_relIncrement;
	}

	public void setRelIncrement(double relIncrement) {
		m_relIncrement = relIncrement;
	}

	public int getRelShares() {
		return m_relShares;
	}

	public void setRelShares(int relShares) {
		m_relShares = relShares;
	}

	/** The base price of a relative-to-position price. */
	public double getLimit() {
		return m_relBase;
	}

	/** The price step of a relative-to-position price, per block of shares. */
	public double getMultiplier() {
		return m_relIncrement;
	}

	/** The block of shares that moves a relative-to-position price by one step. */
	public double getDivisor() {
		return m_relShares;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	/** Sets the contract priced, and keeps its key; null leaves the key as it was. */
	public void setInstrument(Instrument2 instrument) {
		this.instrument = instrument;
		if (instrument != null) {
			m_conidExchangePair = instrument.getConidExchangePair();
		}
	}

	/** The key of the contract priced; null when none was chosen. */
	public ConidExchangePair getConidExchangePair() {
		return m_conidExchangePair;
	}

	/** The same as getConidExchangePair. */
	public ConidExchangePair getContractKey() {
		return m_conidExchangePair;
	}

	/**
	 * Brings a price read from the settings in line with its type: a type without a look-back
	 * span keeps none.
	 */
	public void refresh() {
		if (m_priceType != PriceType.MOVING_AVG && m_priceType != PriceType.EXP_MOVING_AVG
				&& m_priceType != PriceType.MOVING_VWAP) {
			m_time = Integer.MAX_VALUE;
		}
	}

	/** Lets go of the contract priced, as when the algo's tab closes. */
	public void reset() {
		instrument = null;
	}

	@Override
	public String toString() {
		return m_priceType + " " + (m_offset == Double.MAX_VALUE ? "" : String.valueOf(m_offset));
	}
}
