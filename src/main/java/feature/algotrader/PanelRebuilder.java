package feature.algotrader;

import java.awt.BorderLayout;

import trader.order.entry.Refreshable;

class PanelRebuilder implements Refreshable {

	@Override
	public void refresh() {
		// The panel is cleared first so that repeated refreshes do not stack duplicate components.
		AlgoContext.getContentPanel(owner).removeAll();
		AlgoContext.getContentPanel(owner).add(AlgoContext.getSideComponent(), BorderLayout.WEST);
		// A BorderLayout add without a constraint places the order entry's allocation panel in the center.
		AlgoContext.getContentPanel(owner).add(AlgoContext.getOrderEntry(owner).getController());
	}

	final AlgoContext owner;

	PanelRebuilder(AlgoContext owner) {
		this.owner = owner;
	}

}
