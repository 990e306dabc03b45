package feature.algotrader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import feature.algotrader.validation.ValidationManager;
import feature.algotrader.validation.ValidationPanel;
import feature.blotter.OrderTableModel;
import feature.clearing.ClearingRules;

import belvalio.OrderDefault;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Order;
import jclient.RowType;

import jcolumn.ColumnCodec;

import jfix.TrailingKey;

import ji18n.Language;

import jtable.layout.LayoutType;

import jutils.AdjustmentSettings;

import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.tag.Tags;
import trader.order.allocation.AllocationContext;
import trader.order.allocation.AllocationEntryFacade;
import trader.tab.PageView;

/**
 * The panel of an algo tab: the contract's quote, the form of the algo (side, total size, size of
 * each order and the interval between orders, the user, account and clearing, with the settings,
 * price and condition panels), the status line with the start and stop button, and the table of
 * the orders the algo sent. The form is loaded from the algo's content and saved back into it when
 * the algo starts; its validator allows the start only while the form is valid.
 */
public class AlgoContext extends JPanel implements PageView {

	private static final String BUY = "BUY";
	private static final String SELL = "SELL";

	private final AlgoTab tab;
	private final AlgoQuoteView quotePanel;
	private final AlgoEditPanel settings;
	private final AlgoPricePanel pricePanel;
	private final ConditionsPanel conditionsPanel;
	private final StatusPanel statusPanel = new StatusPanel();
	private final OrdersPanel ordersPanel = new OrdersPanel();
	private final ClearingRouter clearingRouter = new ClearingRouter(ClearingRules.DEFAULT_INSTANCE);

	private final JTextField contractField = new JTextField(12);
	private final JComboBox sideCombo = new JComboBox(new String[] { BUY, SELL });
	private final AmountDocument totalSizeField = AmountDocument.create(8);
	private final AmountDocument incrementField = AmountDocument.create(8);
	private final AmountDocument intervalsField = AmountDocument.create(4);
	private final JComboBox timeUnitCombo = new JComboBox(TimeUnit.values());
	private final JComboBox userCombo = new JComboBox();
	private final JPanel userRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	private final JTextField accountField = new JTextField(10);
	private final JComboBox venueCombo = new JComboBox();
	private final JTextField clearingAccountField = new JTextField(10);
	private final ValidationGroup validationGroup = new ValidationGroup();
	/** The allocation section of an advisor's form: the order entry's allocation panel. */
	private final JPanel allocationPanel = new JPanel(new BorderLayout());
	/** The order entry that holds the allocation of an advisor's algo; null for other sessions. */
	private final AllocationEntryFacade orderEntry;
	private final OrderValidator validator;

	private boolean autoStart;

	public AlgoContext(AlgoTab tab) {
		super(new BorderLayout());
		this.tab = tab;
		quotePanel = new AlgoQuoteView(tab);
		settings = new AlgoEditPanel(tab);
		pricePanel = new AlgoPricePanel(tab, this);
		conditionsPanel = new ConditionsPanel(tab, this);
		contractField.setEditable(false);

		JPanel sizes = new JPanel(new GridLayout(0, 2, 5, 2));
		sizes.add(new JLabel(Language.get("Contract")));
		sizes.add(contractField);
		sizes.add(new JLabel(Language.get("Action")));
		sizes.add(sideCombo);
		sizes.add(new JLabel(Language.get("Total_Size")));
		sizes.add(totalSizeField);
		sizes.add(new JLabel(Language.get("Order_Size")));
		sizes.add(incrementField);
		sizes.add(new JLabel(Language.get("Time_Between_Orders")));
		JPanel interval = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		interval.add(intervalsField);
		interval.add(timeUnitCombo);
		sizes.add(interval);

		sideCombo.addActionListener(new MenuActionHandler(this));
		userCombo.setEditable(true);
		userCombo.addItemListener(new ComboSelectionListener(this));
		userRow.add(new JLabel(Language.get("User")));
		userRow.add(userCombo);
		userRow.setVisible(AppContext.getInstance().isMultiUser());
		venueCombo.setEditable(true);
		venueCombo.getModel().addListDataListener(new ClearingComboListener(this));
		accountField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearingRouter.setAccount(accountField.getText());
			}
		});
		JPanel clearing = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		clearing.add(new JLabel(Language.get("Account")));
		clearing.add(accountField);
		clearing.add(new JLabel(Language.get("Clearing")));
		clearing.add(venueCombo);
		clearing.add(new JLabel(Language.get("Clearing_Account")));
		clearing.add(clearingAccountField);
		JPanel accounts = new JPanel(new BorderLayout());
		accounts.add(userRow, BorderLayout.NORTH);
		accounts.add(clearing, BorderLayout.SOUTH);
		AppContext session = AppContext.getInstance();
		orderEntry = session.isAdvisor() && session.isOrderEntryAvailable() ? new AllocationEntryFacade() : null;
		if (orderEntry != null) {
			// The entry refreshes the section whenever its window shows an order again.
			PanelRebuilder rebuilder = new PanelRebuilder(this);
			orderEntry.setOrderHandler(rebuilder);
			rebuilder.refresh();
			accounts.add(allocationPanel, BorderLayout.CENTER);
		}

		JPanel form = new JPanel(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.add(sizes, BorderLayout.NORTH);
		top.add(accounts, BorderLayout.SOUTH);
		form.add(top, BorderLayout.NORTH);
		form.add(settings, BorderLayout.CENTER);
		JPanel conditions = new JPanel(new BorderLayout());
		conditions.add(pricePanel, BorderLayout.NORTH);
		conditions.add(conditionsPanel, BorderLayout.CENTER);
		form.add(conditions, BorderLayout.SOUTH);

		add(quotePanel, BorderLayout.NORTH);
		// the form above the algo's orders, each at a height the window has room for
		JScrollPane formPane = new JScrollPane(form);
		formPane.setPreferredSize(new Dimension(Math.max(900, form.getPreferredSize().width + 20), 480));
		ordersPanel.setPreferredSize(new Dimension(900, 150));
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, formPane, ordersPanel);
		split.setResizeWeight(1.0);
		add(split, BorderLayout.CENTER);
		validator = new OrderValidator(this);
		// one validation for the form, its prices and its conditions: what any of them lacks is
		// shown above the status line and keeps the algo from starting
		ValidationManager manager = ValidationManager.merge(new ValidationManager[] { validator.getManager(),
				pricePanel.getValidator().getManager(), conditionsPanel.getValidator().getManager() });
		JPanel south = new JPanel(new BorderLayout());
		south.add(new ValidationPanel(manager), BorderLayout.NORTH);
		south.add(statusPanel, BorderLayout.SOUTH);
		add(south, BorderLayout.SOUTH);
		validator.init();
		reload();
	}

	public AlgoContent getContent() {
		return tab.getContent2();
	}

	/** The settings of the algo's orders: start and stop time, flags and bid/offer limit. */
	public AlgoEditPanel getSettings() {
		return settings;
	}

	/** The part of the panel that holds the trailing key and the clearing: the panel itself. */
	public AlgoContext getSettingsPanel() {
		return this;
	}

	public StatusPanel getStatusPanel() {
		return statusPanel;
	}

	/** The status line, the same as getStatusPanel. */
	public StatusPanel getStatus() {
		return statusPanel;
	}

	public OrdersPanel getOrdersPanel() {
		return ordersPanel;
	}

	public AlgoQuoteView getQuotePanel() {
		return quotePanel;
	}

	/** Who the form trades for: the session, which tells whether the user is an advisor. */
	public AppContext getAccountInfo() {
		return AppContext.getInstance();
	}

	/** The order settings of the algo: its order type and price lines. */
	public AlgoPricePanel getOrderSettings() {
		return pricePanel;
	}

	/** The conditions of the algo, with its position limit. */
	public ConditionsPanel getConstraints() {
		return conditionsPanel;
	}

	/** The time options of the algo: start and stop, wait for fill, outside regular hours. */
	public AlgoEditPanel getTimeOptions() {
		return settings;
	}

	/**
	 * The allocation of a group algo.
	 * 
	 * @throws FilterException when the algo has none
	 */
	public AllocationContext getAllocation() throws FilterException {
		AllocationContext allocation = orderEntry != null ? orderEntry.getContext() : getContent().getFaData();
		if (allocation == null) {
			throw new FilterException(Language.get("Warn_account"));
		}
		return allocation;
	}

	/** The trailing key of the algo's orders: the algo's own, or a new one for a new algo. */
	public TrailingKey getTrailingKey() {
		TrailingKey key = getContent().getTrailingKey();
		return key != null ? key : new TrailingKey();
	}

	/** The contract's clearing rules arrived: the algo's orders clear under them. */
	public void updateFrom(ClearingRules rules) {
		if (rules != null) {
			clearingRouter.setSource(rules);
		}
	}

	/** The side of the form: '1' for a buy, '2' for a sell. */
	public char getSide() {
		return SELL.equals(sideCombo.getSelectedItem()) ? '2' : '1';
	}

	/** The size a new relative price line starts with: the order size of the form. */
	public int getDefaultShares() {
		return incrementField.getIntValue();
	}

	/** Shows the algo's content in the form. */
	public void reload() {
		AlgoContent content = getContent();
		sideCombo.setSelectedItem(content.getOrderSide() == '2' ? SELL : BUY);
		setSize(totalSizeField, content.getTotalSize());
		setSize(incrementField, content.getOrderSize());
		setSize(intervalsField, content.getTimeUnitsBetweenOrders());
		timeUnitCombo.setSelectedItem(TimeUnit.getFromDuration(content.getTimeUnitDuration()));
		userCombo.setSelectedItem(content.getUserName());
		clearingAccountField.setText(content.getClearingAccount());
		settings.loadContent(content);
		pricePanel.loadContent(content);
		conditionsPanel.loadContent(content);
		update();
	}

	static JTextField getContractField(AlgoContext form) {
		return form.contractField;
	}

	/** The combo of the order's side code (BUY or SELL). */
	static JComboBox getCodeComboOf(AlgoContext form) {
		return form.sideCombo;
	}

	/** The first part of the form that follows the side: the algo's settings. */
	static AlgoEditPanel getFirstTargetOf(AlgoContext form) {
		return form.settings;
	}

	/** The second part of the form that follows the side: the price panel. */
	static AlgoPricePanel getSecondTargetOf(AlgoContext form) {
		return form.pricePanel;
	}

	/** What the side change resets: the selection of the algo's orders table. */
	static OrdersPanel getSelectionHolderOf(AlgoContext form) {
		return form.ordersPanel;
	}

	/** The selection the orders table starts with: no row. */
	static RowType getInitialSelectionOf(AlgoContext form) {
		return null;
	}

	/** The panel of the allocation section, which PanelRebuilder fills. */
	static JPanel getContentPanel(AlgoContext form) {
		return form.allocationPanel;
	}

	/** The order entry whose allocation panel the allocation section shows. */
	static AllocationEntryFacade getOrderEntry(AlgoContext form) {
		return form.orderEntry;
	}

	/** The caption beside the allocation panel. */
	static JLabel getSideComponent() {
		return Tags.ALLOCATION.createLabel();
	}

	static AmountDocument getTotalSizeField(AlgoContext form) {
		return form.totalSizeField;
	}

	static AmountDocument getIncrementField(AlgoContext form) {
		return form.incrementField;
	}

	static AmountDocument getIntervalsField(AlgoContext form) {
		return form.intervalsField;
	}

	static JComboBox getTimeUnitCombo(AlgoContext form) {
		return form.timeUnitCombo;
	}

	static JComboBox getUserCombo(AlgoContext form) {
		return form.userCombo;
	}

	static JPanel getUserRow(AlgoContext form) {
		return form.userRow;
	}

	static JTextField getAccountField(AlgoContext form) {
		return form.accountField;
	}

	/** The clearing of the form: the venue it clears away at. */
	static JComboBox getClearingField(AlgoContext form) {
		return form.venueCombo;
	}

	static JComboBox getVenueCombo(AlgoContext form) {
		return form.venueCombo;
	}

	/**
	 * The combo that the user combo is paired with: the clearing venue, which another user's orders
	 * do not keep.
	 */
	static JComboBox getPartnerComboOf(AlgoContext form) {
		return form.venueCombo;
	}

	static JTextField getClearingAccountField(AlgoContext form) {
		return form.clearingAccountField;
	}

	static ClearingRouter getClearingPanel(AlgoContext form) {
		return form.clearingRouter;
	}

	static ClearingRouter getClearingRouter(AlgoContext form) {
		return form.clearingRouter;
	}

	static ValidationGroup getValidationGroup(AlgoContext form) {
		return form.validationGroup;
	}

	/** What starts the algo's orders: the status line's button. */
	static StatusPanel getOrderHandler(AlgoContext form) {
		return form.statusPanel;
	}

	/** The allocation of the form: the form itself (see getAllocation). */
	static AlgoContext getAllocationPanel(AlgoContext form) {
		return form;
	}

	private static void setSize(AmountDocument field, int value) {
		field.setText(value == Integer.MAX_VALUE ? "" : String.valueOf(value));
	}

	/** Stores the form into the algo's content. */
	private void save() {
		AlgoContent content = getContent();
		content.getOrderCreator().setSide(getSide());
		content.setTotalSize(totalSizeField.getIntValue());
		content.setOrderSize(incrementField.getIntValue());
		content.setTimeUnitsBetweenOrders(intervalsField.getIntValue());
		content.setTimeUnitDuration(((TimeUnit) timeUnitCombo.getSelectedItem()).durationInMillis());
		content.setClearing(clearingRouter.getClearing());
		content.setClearingAccount(clearingAccountField.getText());
		content.setAccountForNonFA(accountField.getText());
		if (orderEntry != null) {
			try {
				content.setFaData(orderEntry.getContext());
			} catch (FilterException e) {
				AdjustmentSettings.logError("Algo allocation: " + e.getMessage());
			}
		}
		if (userRow.isVisible() && userCombo.getSelectedItem() != null) {
			content.setUserName(userCombo.getSelectedItem().toString());
		}
		settings.saveContent();
		pricePanel.saveContent(content);
		conditionsPanel.saveContent(content);
	}

	/** Saves the form and starts the algo. */
	public void start() {
		save();
		tab.startAlgo();
	}

	/** The action of the form's button and menu items: starts the algo, or stops a running one. */
	public void performAction() {
		if (statusPanel.isRunning()) {
			tab.stopAlgo();
		} else {
			start();
		}
	}

	/**
	 * The tab's contract or status changed: the form and its panels show the contract, the quote
	 * strip through refresh (a tab without one leaves them as they are), and the form may be edited only while the algo
	 * is not running. An algo set to start by itself starts once its contract can be
	 * traded.
	 */
	public void update() {
		Instrument2 client = tab.getClient();
		contractField.setText(Instrument2.isEmpty(client) ? "" : client.getDisplaySymbol(false));
		if (!Instrument2.isEmpty(client)) {
			settings.onInstrument(client);
			pricePanel.onClientChanged(client);
			conditionsPanel.setInstrument(client);
		}
		refresh();
		if (autoStart && tab.isReady() && !statusPanel.isRunning()) {
			autoStart = false;
			start();
		}
	}

	/** Shows the tab's contract and status again: the form may be edited only while the algo is not running. */
	public void refresh() {
		if (!Instrument2.isEmpty(tab.getClient())) {
			quotePanel.setInstrument(tab.getClient());
		}
		boolean editable = !AlgoState.isActive(tab.getStatus());
		sideCombo.setEnabled(editable);
		totalSizeField.setEditable(editable);
		incrementField.setEditable(editable);
		intervalsField.setEditable(editable);
		timeUnitCombo.setEnabled(editable);
		statusPanel.setStatus(tab.getStatus());
		revalidate();
		repaint();
	}

	/** The user chose a contract for the algo. */
	public void setInstrument(Instrument2 instrument) {
		tab.attachClient(instrument);
	}

	/** Whether the price lines need a price: the bid/offer limit is offered only then. */
	public void setActive(boolean flag) {
		settings.setEnabledState(flag);
	}

	/** Whether the algo starts by itself once its contract can be traded. */
	public void setAutoStart(boolean flag) {
		autoStart = flag;
		if (flag) {
			update();
		}
	}

	public void setFocused(boolean focus) {
		if (focus) {
			totalSizeField.requestFocusInWindow();
		}
	}

	public void dispose() {
		quotePanel.dispose();
		ordersPanel.dispose();
	}

	/**
	 * The status line of an algo tab: the algo's state, the last message, a line of information
	 * such as the position, and the button that starts and stops the algo.
	 */
	public class StatusPanel extends JPanel {
		private final JLabel stateLabel = new JLabel();
		private final JLabel messageLabel = new JLabel();
		private final JLabel infoLabel = new JLabel();
		private final JButton button = new JButton();

		StatusPanel() {
			super(new FlowLayout(FlowLayout.LEFT, 8, 2));
			add(button);
			add(stateLabel);
			add(messageLabel);
			add(infoLabel);
			button.addActionListener(new MenuActionListener(AlgoContext.this));
		}

		public boolean isRunning() {
			return AlgoState.isActive(tab.getStatus());
		}

		public void setStatus(int status) {
			stateLabel.setText(AlgoState.describe(status));
			button.setText(Language.get(AlgoState.isActive(status) ? "Stop" : "Start"));
		}

		public void showMessage(String text) {
			messageLabel.setText(text);
		}

		public void setMessage(String text) {
			infoLabel.setText(text);
		}

		/** The size limits of an algo order on the contract; null while the algo has none. */
		public TicketLimits getTicketLimits() {
			OrderDefault defaults = getContent().getOrderCreator().getOrderDefaults();
			return defaults == null ? null : new TicketLimits(defaults);
		}

		/** Whether the algo may be started; a running algo can always be stopped. */
		public void setSubmitEnabled(boolean enabled) {
			button.setEnabled(enabled || isRunning());
		}
	}

	/** The size limits of an algo order: the algo size check of the contract's order defaults. */
	public static class TicketLimits {
		private final OrderDefault defaults;

		TicketLimits(OrderDefault defaults) {
			this.defaults = defaults;
		}

		public int getMaxTicketSize() {
			return defaults.getAlgoSizeCheckValue();
		}
	}

	/** The validation of the form's settings panel, joined to the form's validator. */
	public class ValidationGroup {
		/** The settings panel's fields are watched by the validator too. */
		public void register(OrderValidator validator) {
			settings.addValidation(validator);
		}

		/** The settings panel adds its messages to the validator's. */
		public void update(OrderValidator validator) {
			settings.validate(validator);
		}
	}

	/** The table of the orders that the algo sent. */
	public static class OrdersPanel extends JPanel {
		private final OrderTableModel model = new OrderTableModel(ColumnCodec.ORDER_COLUMNS.createLayout(), LayoutType.STANDARD, null, true);
		private final CustomTable table = createTable(model);

		/**
		 * The table of the model, the columns of its layout laid out for the session first; its
		 * rows are all orders, so its header is that of the order columns.
		 */
		private static CustomTable createTable(OrderTableModel model) {
			model.getLayout().setColumns(model.getLayout().getOrderColumns());
			model.getLayout().initialize(AppContext.getInstance());
			return model.createTable();
		}

		OrdersPanel() {
			super(new BorderLayout());
			add(new JScrollPane(table), BorderLayout.CENTER);
		}

		public CustomTable getTable() {
			return table;
		}

		public void addOrder(Order order) {
			model.addOrder(order);
		}

		/** The selected row; null while no row is selected. */
		public RowType getSelection() {
			int row = table.getSelectedRow();
			return row < 0 ? null : model.getRowAt(table.convertRowIndexToModel(row));
		}

		/** Selects the row; null, or a row the table does not have, clears the selection. */
		public void setSelection(RowType row) {
			int index = row == null ? -1 : model.getRowList().indexOf(row);
			if (index < 0) {
				table.clearSelection();
			} else {
				int viewRow = table.convertRowIndexToView(index);
				table.setRowSelectionInterval(viewRow, viewRow);
			}
		}

		void dispose() {
			table.destroy();
			model.dispose();
		}
	}
}
