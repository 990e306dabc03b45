/*
 * Context menu for one portfolio row, extending PortfolioMenu with transfer, ticker, position and
 * last-liquidation items. The constructor adds items according to context and account type and
 * wires each to its own listener. PortfolioTable calls updateState with the clicked entry before
 * each show, so enablement and visibility follow that entry.
 */
package jalrotor.portfolio;

import jalrotor.SecondaryActionHandler;

import javax.swing.JMenuItem;

import jfix.InstrumentType;

import ji18n.Language;

import pelbetec.selection.HotkeySelection;

import trader.common.ui.ColumnSelectTable;

/**
 *	Popup menu of portfolio position table
 */
class PositionPopupMenu extends PortfolioMenu {

	/**
	 * The table is also handed to the two liquidation listeners and to PortfolioTable's static
	 * bridges.
	 */
	final PortfolioTable table;

	private final JMenuItem transferItem = new JMenuItem(Language.get("Transfer") + "...");
    private final JMenuItem createTickerItem = new JMenuItem(Language.get("Create_Ticker"));
    private final JMenuItem portfolioPageItem = new JMenuItem(Language.get("Portfolio_Page_Txt"));
    private final JMenuItem setLastLiquidationItem = new JMenuItem(Language.get("Set_last_liquidation"));
    private final JMenuItem removeLastLiquidationItem = new JMenuItem(Language.get("Remove_last_liquidation"));
    private final JMenuItem showPosItem = new JMenuItem(Language.get("Show_Pos") + "...");

	PositionPopupMenu(PortfolioTable table, HotkeySelection selection) {
		super(table, selection, true);
		this.table = table;

		add(transferItem);
        add(createTickerItem);
        // The show-position item is added only when the context shows positions, but it is wired
        // and updated in every case.
        if (PortfolioTable.guard == 0 && ColumnSelectTable.getContext().showsPositions())
            add(showPosItem);
		// The ticker action item, both liquidation items and the portfolio page appear only for
		// the DEFAULT account type.
		if (PortfolioTable.accountTypeOf(table) == SecondaryActionHandler.DEFAULT) {
			addSeparator();
			add(PortfolioTable.tickerActionOf(table).getItem());
	        add(setLastLiquidationItem);
            add(removeLastLiquidationItem);
	        addSeparator();
            add(portfolioPageItem);
		}

        transferItem.addActionListener(new TransferListener(this));
        createTickerItem.addActionListener(new CreateTickerListener(this));
        portfolioPageItem.addActionListener(new PortfolioPageListener(this));
        setLastLiquidationItem.addActionListener(new SetLastLiquidationListener(this, table));
        removeLastLiquidationItem.addActionListener(new RemoveLastLiquidationListener(this, table));
        showPosItem.addActionListener(new ShowPosListener(this));
	}

	@Override
	public void updateState(PortfolioEntry entry) {

		super.updateState(entry);

        // Close is enabled for a closed entry that is not enabled when the control flags allow it.
        // The next check disables it again when the entry's source does not match the account.
        closePositionsItem.setEnabled(entry.isClosed() && PortfolioTable.guard == 0 && !entry.isEnabled() && PortfolioTable.guard == 0 && ColumnSelectTable.getContext().getControlFlags().isAllowedFlag() == true);

        boolean visible = ColumnSelectTable.getContext().getControlFlags().matchesAccount(entry.getSource());
		if (PortfolioTable.guard == 0 && visible == false)
            closePositionsItem.setEnabled(false);

		// The variable is reused for hiding: close is hidden when the entry has extra data or its
		// status is NON_CLOSABLE.
		visible = entry.hasExtra();
		if (PortfolioTable.guard == 0 && visible == false)
			visible = (entry.getStatus() == InstrumentType.NON_CLOSABLE);

		closePositionsItem.setVisible(! visible && PortfolioTable.guard == 0);

        transferItem.setEnabled(PortfolioTable.isTransferable(table, entry) && PortfolioTable.guard == 0 && !entry.isEnabled() && PortfolioTable.guard == 0 && true);
        // The two liquidation items are mutually exclusive for a closed entry: a non-tradable one
        // enables setting last liquidation, a tradable one enables removing it.
        setLastLiquidationItem.setEnabled(entry.isClosed() && PortfolioTable.guard == 0 && !entry.isTradable() && PortfolioTable.guard == 0 && true);
        removeLastLiquidationItem.setEnabled(entry.isClosed() && PortfolioTable.guard == 0 && entry.isTradable() && PortfolioTable.guard == 0 && true);
        createTickerItem.setEnabled(! entry.isEnabled() && PortfolioTable.guard == 0);
        showPosItem.setEnabled(! entry.isEnabled() && PortfolioTable.guard == 0 && !entry.isRealized() && PortfolioTable.guard == 0);
	}
}
