/*
 * Keeps one position row: an instrument, quantity, reserved and filled amounts, a last price and a
 * state marker, plus a contract info cache that is not serialized. Setters and the add and scale
 * helpers change the quantity directly. resetState can copy the quantity into the last price, and
 * hasPosition decides from the quantity, the last price and the instrument's symbol whether the
 * row counts as held.
 */
package talrenex;

import java.io.Serializable;

public class ExecPosition2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private jclient.Instrument2 instrument;
	private double quantity;
	private double reserved;
	private double filled;
	//	Helpful little caches
	transient jfix.ContractInfo cache;
	private double lastPrice;
	/**
	 * Both constructors set the state to 1; resetState copies the quantity into the last price
	 * only while the state is below 1.
	 */
	private int state;

	//---------------------------------------------------------------------------

	public String getSymbol() {
		return instrument.getSymbol();
	}

	//---------------------------------------------------------------------------

	public String getExchange() {
		return instrument.getExchange();
	}

	//---------------------------------------------------------------------------

	public jclient.Instrument2 getInstrument() {
		return instrument;
	}

	//---------------------------------------------------------------------------

	/** @return double - the position quantity */
	public double getQuantity() {
		return quantity;
	}

	//---------------------------------------------------------------------------

	public double getBaseQuantity() {
		// Returns the same field as getQuantity; there is no separate base quantity.
		return quantity;
	}

	//---------------------------------------------------------------------------

	public double getReserved() {
		return reserved;
	}

	//---------------------------------------------------------------------------

	public double getFilled() {
		return filled;
	}

	//---------------------------------------------------------------------------

	public jfix.ContractInfo getCache() {
		return cache;
	}

	//---------------------------------------------------------------------------
	
	/** @return double - the last price */
	public double getLastPrice() {
		return lastPrice;
	}

	//---------------------------------------------------------------------------

	/*
	 * Changes to non-calculated values
	 */

	//---------------------------------------------------------------------------

	public void setInstrument(final jclient.Instrument2 instrument) {
		this.instrument = instrument;
	}

	//---------------------------------------------------------------------------

	public void setQuantity(final double quantity) {
		this.quantity = quantity;
	}

	//---------------------------------------------------------------------------

	public void setQuantityBase(final double quantity) {
		// Writes the same field as setQuantity.
		this.quantity = quantity;
	}

	//---------------------------------------------------------------------------

	public void setReserved(final double quantity) {
		this.reserved = quantity;
	}

	//---------------------------------------------------------------------------

	public void setFilled(final double quantity) {
		this.filled = quantity;
	}

	//---------------------------------------------------------------------------
	
	public void addQuantity(final double amount) {
		quantity += amount;
	}

	//---------------------------------------------------------------------------

	public void scaleQuantity(final double factor) {
		// Multiplies in place: 200 scaled by 0.5 becomes 100, and a factor of zero clears it.
		quantity *= factor;
	}

	//---------------------------------------------------------------------------
	
	public void setLastPrice(final double price) {
		lastPrice = price;
	}

	//---------------------------------------------------------------------------

	/** Marks the state as set; when asked to and the state was not yet set, copies the quantity to the last price */
	public void resetState(final boolean alreadyExists) {
		// With Execution.flag clear and alreadyExists false, the state is only marked as set.
		// Otherwise the quantity is copied into the last price if the state is still below 1:
		// quantity 50 with state 0 leaves a last price of 50, and the state then becomes 1.
		boolean flag = Execution.flag;
		if (!flag) {
			if (!alreadyExists) {
				state = 1;
				return;
			}
		}

		if (state < 1) {
			lastPrice = quantity;
		}

		state = 1;

	}

	//---------------------------------------------------------------------------

	public boolean hasPosition() {
		boolean flag = Execution.flag;
		boolean result = false;
		if (!flag) {
			// Only positive amounts count: quantity 0 with last price 12.5 and a non-empty symbol
			// gives true, while quantity -5 with last price 0 gives false without reading the
			// symbol. A null instrument throws here once either amount is positive.
			if ((quantity > 0) || (lastPrice > 0)) {
				result = jutils.AdjustmentSettings.isNotEmpty(instrument.getSymbol());
			}
		}

		if (flag) {
			return result;
		}

		if (result) {
			return true;
		}

		return false;
	}

	//---------------------------------------------------------------------------

	public ExecPosition2(final jclient.Instrument2 instrument) {
		// Starts with an empty cache and state 1; quantity, reserved, filled and last price stay
		// 0.
		cache = new jfix.ContractInfo();
		state = 1;
		this.instrument = instrument;
	}

	//---------------------------------------------------------------------------

	public ExecPosition2(final jclient.Instrument2 instrument, final double quantity,
			final double lastPrice) {
		cache = new jfix.ContractInfo();
		state = 1;

		this.instrument = instrument;
		this.quantity = quantity;
		this.lastPrice = lastPrice;
	}
	
	//---------------------------------------------------------------------------
}
