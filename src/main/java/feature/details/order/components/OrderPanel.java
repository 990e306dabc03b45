package feature.details.order.components;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.integratedticket.orderentry.OrderEntryPanel;

import ji18n.Language;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.PriceMath;
import jclient.PriceType;
import jclient.Updatable;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionUtils;

import syvivio.OrderTypes;

import trader.common.ContractSelection;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * The order wizard of the details view. It describes in words the order for the contract the user
 * selected: the page's order for that contract when the page holds one, else the contract itself,
 * with the contract's description on the second line. Below, the contract's quote and the order
 * entry: size and limit price (from the contract's last price), and Buy and Sell, which transmit a
 * limit order of the wizard through the hotkey handler of the page it docks to. The details view
 * makes it when the wizard opens and disposes of it when the wizard closes.
 */
public class OrderPanel extends JPanel implements Updatable, SelectionListener {

	private final OrderDescriptionPanel description = new OrderDescriptionPanel();
	private final JLabel quote = new JLabel();
	private final JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private OrderEntryPanel entryPanel;
	/** The order the entry edits: the wizard's order for the contract */
	private Order draft;

	/** The page whose orders the wizard describes; null for none */
	private OrderData orderData;

	/** The contract the wizard describes; null while nothing is selected */
	private Instrument2 contract;

	public OrderPanel() {
		super(new BorderLayout());
		add(description, BorderLayout.NORTH);
		JPanel center = new JPanel(new BorderLayout());
		center.add(quote, BorderLayout.NORTH);
		center.add(entry, BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);
	}

	/** Describes the orders of this page from now on. */
	public void setOrderData(OrderData orderData) {
		this.orderData = orderData;
		update();
	}

	/** Describes the first contract of the selection; an empty selection clears the wizard. */
	public void applySelection(ContractSelection selection) {
		setContract(selection == null || selection.isEmpty() ? null : selection.get(0));
	}

	/** The page's selection changed: the wizard follows its first contract (a selection of none keeps it). */
	public void selectionChanged(SelectionContext context) {
		if (context != null && context.getSelections().length > 0) {
			applySelection(SelectionUtils.toSelection(context.getSelections()));
		}
	}

	/** Describes nothing until the next selection. */
	public void clear() {
		setContract(null);
	}

	/** Follows the quote of the contract and builds the entry of an order for it. */
	private void setContract(Instrument2 next) {
		if (next != null && next == contract) {
			return; // the same contract again keeps what is typed
		}
		if (contract != null) {
			contract.getPriceMath().removeListener(this);
		}
		contract = next;
		entry.removeAll();
		draft = null;
		if (contract != null) {
			contract.getPriceMath().register(this);
			draft = new Order(contract);
			// the default size of the contract's orders, as the session's order presets give it
			belvalio.OrderDefault defaults = jclient.AppContext.getInstance() == null ? null
					: jclient.AppContext.getInstance().getOrderDefaults().findDefaultFor(contract.getType(), contract.getSymbol());
			draft.setQuantity(defaults != null ? defaults.getDefaultSize() : 0);
			if (PriceMath.isPriceSet(contract.getPriceMath().getLast())) {
				draft.setPrice(contract.getPriceMath().getLast());
			}
			entryPanel = new OrderEntryPanel(draft);
			entry.add(entryPanel);
			entry.add(sideButton(Tags.BUY.getText(), Order.BUY));
			entry.add(sideButton(Tags.SELL.getText(), Order.SELL));
		}
		entry.revalidate();
		entry.repaint();
		update();
	}

	private JButton sideButton(String text, final char side) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				transmit(side);
			}
		});
		return button;
	}

	/**
	 * Transmits a limit order of the size and price entered on the side given, as the page's
	 * hotkeys place an order: through the hotkey handler of the page the wizard docks to.
	 */
	void transmit(char side) {
		HotkeyHandler handler = HotkeyAction.getHandler(this);
		if (contract == null || handler == null) {
			return;
		}
		if (!entryPanel.save()) {
			jutils.AdjustmentSettings.showMessage(this, Language.get("Invalid_value") + " " + Tags.SIZE.getText());
			return;
		}
		OrderCreator creator = new OrderCreator(OrderSource2.ORDER_WIZARD);
		creator.setSide(side);
		creator.setQuantity(draft.getQuantity());
		creator.setOrderType(OrderTypes.LIMIT);
		creator.setLimitPriceType(PriceType.ABSOLUTE);
		creator.setLimitPrice(draft.getPrice());
		creator.setTransmit(true);
		handler.transmit(creator, contract, TransmitKey.DEFAULT);
	}

	/** The contract's quote changed: shown again on the event thread. */
	public void update2(ObserverRegistry registry) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showQuote();
			}
		});
	}

	private void showQuote() {
		Instrument2 shown = contract;
		quote.setText(shown == null ? "" : Language.get("Bid") + " " + PriceMath.format(shown.getPriceMath().getBid())
				+ "   " + Language.get("Ask") + " " + PriceMath.format(shown.getPriceMath().getAsk())
				+ "   " + Language.get("Last") + " " + PriceMath.format(shown.getPriceMath().getLast()));
	}

	/** Lets go of the page and the contract; the panel is not used again. */
	public void dispose() {
		orderData = null;
		clear();
		removeAll();
	}

	private void update() {
		showQuote();
		if (contract == null) {
			description.setDescription(null, null);
			return;
		}
		Order order = findOrder();
		description.setDescription(order != null ? order.getDescription() : contract.getDisplayName(),
				contract.getDescriptionText());
	}

	/** The page's first order for the contract, or null */
	private Order findOrder() {
		if (orderData == null) {
			return null;
		}
		for (Iterator it = orderData.getOrders().iterator(); it.hasNext();) {
			Order order = (Order) it.next();
			if (order.getInstrument() == contract) {
				return order;
			}
		}
		return null;
	}
}
