/*
 * Wraps one selected instrument, optionally with the order and key it came from and the model it
 * was selected in. It answers the state questions that this package's predicates and providers
 * test. An item with an order counts as an order selection and is never tradable. The SLB lot and
 * the frozen flag feed only the pending, openable and not-owned checks.
 */
package pelbetec.selection;

import feature.slb.SlbLot;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

import belvalio.NamedDefaultKey;

public class SelectionItem {
	/**
	 * Set only through setFrozen; while guardFlag is zero, a frozen item counts as openable and
	 * not as pending.
	 */
	private boolean frozen;
	private Instrument2 instrument;
	private Order order;
	private NamedDefaultKey key;
	private SelectionModel provider;
	private SlbLot slb;

	public Instrument2 getInstrument() {
		return instrument;
	}

	public Instrument2 getContract() {
		return instrument;
	}

	/**
	 * True when the item stands for a contract rather than an order.
	 */
	public boolean isContract() {
		return !hasOrder() && !Instrument2.isEmpty(instrument);
	}

	public Order getOrder() {
		return order;
	}

	public NamedDefaultKey getKey() {
		return key;
	}

	public SelectionModel getProvider() {
		return provider;
	}

	public SlbLot getSlb() {
		return slb;
	}

    public void setSlb(SlbLot slb) {
        this.slb = slb;
    }

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public SelectionItem(Instrument2 state, SelectionModel provider) {
		this(state, null, provider);
	}

	public SelectionItem(Order order, SelectionModel provider) {
		// order must be non-null, since its instrument is read before delegating.
		this(order.getInstrument(), order, provider);
	}

	public SelectionItem(Instrument2 instrument, Order order, SelectionModel provider) {
		this(instrument, order, null, provider);
	}

	public SelectionItem(Instrument2 instrument, Order order, NamedDefaultKey key, SelectionModel provider) {
		if (guardFlag != 0) {
			return;
		}
		// An instrument on the OPRAPENNY exchange is replaced by the registry's copy on SMART, so
		// the stored instrument can differ from the one passed in.
		if (instrument != null && "OPRAPENNY".equals(instrument.getExchange())) {
			instrument = AppContext.getInstance().getInstrumentRegistry().withExchange(instrument, "SMART");
		}

		this.key = key;
		this.instrument = instrument;
		this.order = order;
		this.provider = provider;
	}

	/**
	 * The context of the model the item was selected in; nonTradingPage without a model.
	 */
	public HotkeyContext getHost() {
		return provider == null ? HotkeyContext.nonTradingPage : provider.getSelectionHost();
	}

	public boolean hasOrder() {
		return order != null;
	}

	public boolean isTradable() {
		// Example: a valid instrument with details but with an attached order gives false.
		return isNonNullInstrument() && instrument.isValid() && !hasOrder();
	}

	private boolean isNonNullInstrument() {
		if (guardFlag != 0) {
			return true;
		}
		boolean isNonNull = !Instrument2.isEmpty(instrument);
		if (!isNonNull) {
			return false;
		}

		isNonNull = instrument.getDetails() != null;
		if (!isNonNull) {
			return false;
		}
		return true;
	}

	public boolean isPending() {
		if (guardFlag != 0) {
			return frozen;
		}
		boolean pending = !frozen && !Instrument2.isEmpty(instrument);
		if (!pending) {
			return false;
		}

		pending = !SlbLot.isRestricted(slb);

		if (!pending) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isOpenable() {
		if (guardFlag != 0) {
			return frozen;
		}
		// Frozen short-circuits to true before any instrument check, so even an empty frozen item
		// counts as openable.
		if (frozen) {
			return true;
		}
		boolean pending = !Instrument2.isEmpty(instrument);
		if (!pending) {
			return false;
		}
		pending = SlbLot.isRestricted(slb);
		if (pending) {
			return false;
		}
		return true;
	}

	public boolean isNotOwned() {
		// While guardFlag is zero, the emptiness test runs before getType, so getType is reached
		// only for a non-empty instrument; only options can pass.
		boolean isNotOwned = (guardFlag != 0 || !Instrument2.isEmpty(instrument))
				&& instrument.getType() == InstrumentType.OPTION;
		if (!isNotOwned) {
			return false;
		}
		isNotOwned = isPending();

		if (!isNotOwned) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * With guardFlag zero, true only for an item with no order that is also not tradable. An order
	 * item gives false and a tradable ticker gives false, while an invalid instrument with no
	 * order gives true.
	 */
	public boolean isOrderless() {
		boolean noOrder = !hasOrder();
		if (guardFlag != 0) {
			return !noOrder;
		}
		if (noOrder) {
			noOrder = !isTradable();
		}
		if (!noOrder) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		boolean hasOrder = hasOrder();
		if (guardFlag == 0) {
			if (hasOrder) {
				return "Order Selection for [" + order + "]";
			}
			hasOrder = isTradable();
		}
		if (hasOrder) {
			return "Ticker Selection for [" + instrument + "]";
		}
		return "Blank selection";
	}

	/**
	 * True when the array holds exactly one non-null item with a non-empty instrument; null, empty
	 * or longer arrays give false.
	 */
	public static boolean isSingleBlank(SelectionItem items[]) {
		if (items == null) {
			return false;
		}
		boolean isSingleBlank = items.length == 1;
		if (!isSingleBlank) {
			return false;
		}

		isSingleBlank = items[0] != null;
		if (!isSingleBlank) {
			return false;
		}
		return !Instrument2.isEmpty(items[0].getInstrument());
	}

	// non-zero switches the selection classes onto their alternate paths
	public static int guardFlag = 0;
}
