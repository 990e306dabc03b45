/*
 * A price listener for one contract. Each price update is put into the map returned by
 * MarkPriceCache.getMarkPrices for conId, and then passed to updatePrice.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.CustomizedPriceIf;
import com.ib.nia.service.ContractPriceListener;

class PriceSubscription extends ContractPriceListener {
	final MarkPriceCache owner;
	final Integer conId;
	
	PriceSubscription(MarkPriceCache owner, ContractID id, Integer conId) {
		super(id);
		this.owner = owner;
		this.conId = conId;
	}

	@Override
	public void onPrice(CustomizedPriceIf cpi) {
		// The price is read once, so the map and updatePrice receive the same number.
		double newValue = cpi.getPrice();
		MarkPriceCache.getMarkPrices(owner).put(conId, new Double(newValue));
		MarkPriceCache.updatePrice(owner, conId, newValue);
	}
}
