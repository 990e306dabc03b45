package feature.details.order.components;

/**
 * Loads ahead what the order wizard needs when it first opens, so the first opening does not wait
 * for it: measuring a panel loads the look and feel's UI delegates and font metrics of its parts.
 */
public class OrderPanelLoader {

	private OrderPanelLoader() {
	}

	/** Measures a new order panel; it may run on any thread, as the panel is shown nowhere. */
	public static void preload() {
		new OrderPanel().getPreferredSize();
	}
}
