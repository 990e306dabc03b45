package feature.fx.order;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of an order that renews the cached attributes of both cell types whenever the order
 * changes.
 */
class CreateOnDoubleClick implements Observer {
	final OrderCache owner;

	CreateOnDoubleClick(OrderCache owner) {
		this.owner = owner;
	}

	@Override
	public void update(Observable o, Object arg) {
		OrderCache.orderChanged(owner);
	}
}
