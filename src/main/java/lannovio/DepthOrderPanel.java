package lannovio;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.action.ActionException;
import trader.order.OrderSource2;

/**
 * The order strip below the book of a depth window: it names the price level or the order last
 * clicked in the book, and its Transmit button sends the orders that the window's hotkeys staged
 * on the instrument.
 */
public class DepthOrderPanel extends JPanel {
	private final DepthWindow owner;
	private final JLabel selection = new JLabel();
	private final JButton transmitButton = new JButton(Language.get("Transmit"));

	public DepthOrderPanel(DepthWindow owner) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		this.owner = owner;
		add(transmitButton);
		add(selection);
		transmitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					submitOrders();
				} catch (ActionException ex) {
					AdjustmentSettings.showError(DepthOrderPanel.this, ex.getMessage());
				}
			}
		});
	}

	/** A price level of the book was clicked. */
	public void priceClicked(double price) {
		Instrument2 instrument = owner.getInstrument();
		selection.setText(Language.get("Price") + " "
				+ (instrument != null ? instrument.getPriceFormat().formatPrice(price) : String.valueOf(price)));
	}

	/** A working order shown in the book was clicked. */
	public void orderClicked(Order order) {
		selection.setText(order.getDescription());
	}

	/**
	 * Sends every order of the session that a depth window staged on the window's instrument and
	 * that can be submitted.
	 *
	 * @throws ActionException when there is none to send
	 */
	public void submitOrders() throws ActionException {
		Instrument2 instrument = owner.getInstrument();
		int sent = 0;
		for (Iterator it = AppContext.getInstance().getOrderManager().getOrders().iterator(); it.hasNext();) {
			Order staged = (Order) it.next();
			if (staged.getOrderSource() == OrderSource2.MKT_DEPTH && staged.getInstrument() == instrument
					&& staged.isStaged() && staged.isSubmittable()) {
				AppContext.getInstance().getOrderManager().placeOrder(staged, staged.getDestination());
				sent++;
			}
		}
		if (sent == 0) {
			throw new ActionException(Language.get("No_orders_to_transmit"));
		}
	}
}
