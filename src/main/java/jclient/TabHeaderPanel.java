/*
 * Header strip for a tab. With no account it shows an account selector; otherwise it shows a bold
 * account tag and the account name, and in both cases the refresh button comes last. The
 * constructor registers the panel with the account manager, the display settings changes and the
 * value center, so unregisterListeners has to be called when the panel is discarded to drop those
 * registrations and dispose the selector. Account and value changes become tasks handed to
 * AdjustmentSettings.runOnEdt, and notifySettingsChange rebuilds the layout. The static accessors
 * let other classes read the panel's parts.
 */
package jclient;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.AccountInfo;
import jalrotor.AccountListener;
import jalrotor.AccountOrGroup;
import jalrotor.AccountSelection;
import jalrotor.AccountSelector;
import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;

import jutils.AdjustmentSettings;
import jutils.SelectorMode;

import trader.action.TradeAction;
import trader.account.ValueListener;
import trader.common.IconCatalog;
import trader.common.tag.Tags;
import trader.tab.BaseTab;

public class TabHeaderPanel extends JPanel implements
		AccountListener,
		ValueListener {

	/**
	 * Starts with zero gaps, and rebuild switches it to 5-pixel gaps once an account label is
	 * shown.
	 */
	private final FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
	private final AccountSelector accountSelector;
	private final BaseTab tab;
	private final JLabel titleLabel;
	
	/**
	 * The same observer instance is added in the constructor and removed in unregisterListeners.
	 */
	private final Observer observer = new OwnerRefreshObserver(this);
	
	private final TradeAction refreshAction = new RefreshAction(this,
			IconCatalog.REFRESH);
	/**
	 * Built once, so the same button is added again on every rebuild.
	 */
	private final Component refreshButton = refreshAction.createButton();

	public TabHeaderPanel(final BaseTab tab) {
		super();
		setLayout(layout);
		this.tab = tab;
		// Initial text only; rebuild sets it again from the tab's account.
		this.titleLabel = new JLabel(this.tab.getContent().getAccount()
				.toString());
		final String accountName = AppContext.instance().getAccountName();
		accountSelector = new AccountSelector(SelectorMode.DEFAULT, 
				accountName, true);
		rebuild();
		
		AppContext.instance().getAccountManager().addListener((AccountListener) this);
		AppContext.instance().getWorkspace().getSettings().getDisplaySettings().getChanges().addObserver(observer);
		AppContext.instance().getValueCenter().getListeners().add(this);
		
	}
	
	private void rebuild() {
		
		// removeAll comes first so each rebuild replaces the children instead of adding to them.
		removeAll();
		// The tab's account must not be null here, since equals is called on it.
		if (this.tab.getContent().getAccount().equals(AccountSelection.NONE))
			add(accountSelector);
		else {
			layout.setVgap(5);
			layout.setHgap(5);
			JLabel tabLabel = new JLabel(Tags.ACCOUNT
					.getText());
			tabLabel.setFont(tabLabel.getFont().deriveFont(Font.BOLD));
			add(tabLabel);
			titleLabel.setText(tab.getContent().getAccount().toString());
			add(titleLabel);
		}
		add(refreshButton);
	}
	
	public final void unregisterListeners() {
		BasePage.app().getAccountManager().removeListener((AccountListener) this);
		AppContext.instance().getValueCenter().getListeners().remove(this);
		AppContext.instance().getWorkspace().getSettings().getDisplaySettings().getChanges().removeObserver(observer);
		if (accountSelector == null)
			return;
		accountSelector.dispose();
	}

	/**
	 * Shows the panel only when the tab's layout settings allow it.
	 */
	public final void refreshVisibility() {
		setVisible(tab.getContent().getLayoutSettings().isEnabled());
	}

	private void onSettingsChange() {
		rebuild();
	}

	public void onAccountChanged(AccountInfo bForecast) {
		// Wraps the account info in an AccountUpdateTask and hands it to
		// AdjustmentSettings.runOnEdt.
		AdjustmentSettings.runOnEdt(new AccountUpdateTask(this, bForecast));
	}
	
	/**
	 * Position and account updates are ignored.
	 */
	public void onPositionUpdated(CurrencyPosition position,
			AccountType2 accountType) {
	}

	public void onAccountUpdated(AccountOrGroup account, boolean rowDisplayed) {
	}

	public void onAccountsUpdated(AccountOrGroup[] accounts) {
	}

	public void valueChanged() {
		if (titleLabel == null)
			return;
		// Queues a Config task for this panel through runOnEdt.
		AdjustmentSettings.runOnEdt(new Config(this));
	}

	/**
	 * Static accessors for other classes in the package, such as the tasks created above.
	 */
	static void notifySettingsChange(TabHeaderPanel panel) {
		panel.onSettingsChange();
	}

	static BaseTab getTab(TabHeaderPanel panel) {
		return panel.tab;
	}

	static AccountSelector getAccountSelector(TabHeaderPanel panel) {
		return panel.accountSelector;
	}

	static JLabel getTitleLabel(TabHeaderPanel panel) {
		return panel.titleLabel;
	}
}
