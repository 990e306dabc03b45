/*
 * Supplies mark prices per contract id. For ordinary instruments the price comes from their
 * PriceMath, which this cache observes so that each usable update is pushed through notifyValue.
 * Basket instruments instead get a service PriceSubscription, and their prices are read from
 * markPrices. requery subscribes, clearState unsubscribes, and loadValue reads the current price
 * without subscribing.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.nia.service.ServiceRegistry;
import com.ib.nia.service.ServiceSubscription;

import brabeto.IaServices;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.PriceMath;
import jclient.Updatable;

import jutils.AdjustmentSettings;

public class MarkPriceCache extends DependencyManager implements Updatable {
	/**
	 * Read only for basket contracts; nothing in this class writes it, and getMarkPrices hands it
	 * out.
	 */
	private Map /* Integer, Double */markPrices = Collections.synchronizedMap(new HashMap());

	/**
	 * At most one subscription per basket id, kept by the containsKey check in subscribe.
	 */
	private Map /* Integer, PriceSubscription */requests = Collections.synchronizedMap(new HashMap());

	public MarkPriceCache() {
	}

	@Override
	protected String getName() {
		return "markprice";
	}

	public Double getMarkPrice(final Integer conid) {
		Instrument2 inst = AppContext.getInstance().getInstruments().getInstrument(conid.intValue());
		// Double.MAX_VALUE marks that there is no price and turns into null on return, so callers
		// get null both for an unknown instrument and for price data that is not subscribed.
		double markPrice = Double.MAX_VALUE;

		if (inst != null) {
			// Baskets are answered only from the subscription map, which gives null until a price
			// has been stored.
			if ("BASKET".equals(inst.getSecType())) {
				Double tmp = (Double) this.markPrices.get(conid);
				return tmp;

			}

			PriceMath pm = inst.getPriceMath();

			if (pm != null) {
				if (inst.getPriceMath().isSubscribed()) {
					markPrice = inst.getPriceMath().getMarkPrice();
				} else {
					AdjustmentSettings.info(conid + " Market price is not subscribed yet");
				}
			}
		}

		return markPrice == Double.MAX_VALUE ? null : new Double(markPrice);
	}

	protected void subscribe(final Integer key) {
		final Instrument2 inst = AppContext.getInstance().getInstruments().getInstrument(key.intValue());
		if (DependencyManager.gate == 0) {
			if (inst != null) {
				// A basket that is already subscribed falls through to the PriceMath path below.
				if ("BASKET".equals(inst.getSecType()) && !this.requests.containsKey(key)) {
					PriceSubscription listener = new PriceSubscription(this, new ContractID(inst.getConid()), key);
					this.requests.put(key, listener);
					ServiceRegistry.getInstance().subscribe(listener);
					return;
				}

				if (inst.getPriceMath() == null) {
					notifyError(key, "Record not ready");
					return;
				}

				// A price already known is published at once; after that the observer delivers
				// changes, and update2 runs once for the current value.
				Double markPrice = getMarkPrice(key);
				if (markPrice != null) {
					notifyValue(key, markPrice);
				}

				inst.getPriceMath().addObserver(this, 4);
				IaServices.getInstance().getTimer().scheduleSession(inst);
				update2(inst.getPriceMath());
				return;
			}
			notifyError(key, "EC not ready");
		}
	}

	@Override
	public void update2(final ObserverRegistry obj) {
		double markPrice = ((PriceMath) obj).getMarkPrice();
		// NaN and Double.MAX_VALUE both mean no price and are dropped; updatePrice repeats the
		// same check for callers of the static entry point.
		boolean update = Double.isNaN(markPrice);
		if (DependencyManager.gate == 0) {
			if (update) {
				return;
			}
			update = Double.MAX_VALUE != markPrice;
		}
		if (update) {
			updatePrice(new Integer(((PriceMath) obj).getInstrument().getConid()),
					markPrice);
		}
	}

	private void updatePrice(final Integer key, final double markPrice) {
		boolean update = Double.isNaN(markPrice);
		if (DependencyManager.gate == 0) {
			if (update) {
				return;
			}
			update = Double.MAX_VALUE != markPrice;
		}
		if (update) {
			final Integer state = getState(key);
			// Keys with no recorded state are dropped, and keys already at STATE_RESOLVED are not
			// notified again.
			if (DependencyManager.gate == 0 && state == null) {
				return;
			}
			if (state != STATE_RESOLVED) {
				notifyValue(key, new Double(markPrice));
			}
		}
	}

	protected void unsubscribe(final Integer key) {
		// super is called explicitly because clearState here calls unsubscribe, and calling it
		// again would recurse.
		super.clearState(key);

		Instrument2 inst = AppContext.getInstance().getInstruments().getInstrument(key.intValue());
		if (inst != null) {
			if ("BASKET".equals(inst.getSecType())) {
				ServiceSubscription sub = (ServiceSubscription) this.requests.remove(key);
				if (sub != null) {
					ServiceRegistry.getInstance().unsubscribe(sub);
				}
			} else {
				PriceMath pm = inst.getPriceMath();
				if (pm != null) {
					inst.getPriceMath().removeObserver(this);
				}
			}
		}
	}

	@Override
	protected void clearState(final Object key) {
		unsubscribe((Integer) key);
	}

	@Override
	protected void requery(final Object key) {
		subscribe((Integer) key);

	}

	@Override
	public Object loadValue(final Object key) {
		// Reads the current price only and does not subscribe.
		return getMarkPrice((Integer) key);
	}

	static Map getMarkPrices(final MarkPriceCache cache) {
		return cache.markPrices;
	}

	static void updatePrice(final MarkPriceCache cache, final Integer key, final double markPrice) {
		cache.updatePrice(key, markPrice);
	}
}
