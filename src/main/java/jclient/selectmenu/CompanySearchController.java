/*
 * Drives the search by company name inside a menu host. It builds the text field and Find button
 * panel, starts a company search, shows a progress window if the answer is slow, and finally opens
 * a results dialog. A search sets searching and records the host's owner and locator. It then
 * either schedules the progress task one second out and sends the query, or, for blank text, goes
 * straight to the result step with null. Only a response whose request id matches pendingRequest
 * is shown, and the searching flag gates both the delayed progress step and the result step.
 * clearSearch and hideSearch dispose the windows and reset the state.
 */
package jclient.selectmenu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.company.CompanyFeature;
import feature.company.CompanySearchDialog;
import feature.company.SearchListener;

import jclient.AppContext;
import jclient.Locator;
import jclient.MenuHost;

import jfix.CompanySearchResponse;

import ji18n.Language;

import veldaren.ProgressWindow;
import veldaren.menu.LabelMenuItem;
import veldaren.plaf.ColorBorder;
import veldaren.plaf.Theme;

import jutils.ToolbarSettings;
import jutils.thread.Scheduler;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.document.AmountDocument;

/**
 * Search-by-company-name controller.
 * Manages the search menu item, input field, find button, and progress dialog.
 */
public class CompanySearchController {

	/**
	 * Delay before the progress window appears, in milliseconds. If results arrive sooner,
	 * progressDialog is already set and the progress step returns early.
	 */
	private static final int SEARCH_DELAY_MS = 1000;

	private final MenuHost parent;
	private final LabelMenuItem searchMenu =
			LabelMenuItem.create(Language.getString("Search_by_company_name"));
	private final AmountDocument searchField =
			AmountDocument.create(44, 15, true);
	private final TradeAction findAction =
			new LineHighLowRenderer(this, Language.getString("Find"), IconCatalog.SEARCH);
	private final JButton findButton = findAction.createButton();
	/**
	 * Panel holding the field and button; enableSearch adds it to the host, and isContentPanel
	 * compares against it by identity.
	 */
	private final FeatureOkCallback contentPanel =
			new FeatureOkCallback(this);
	/**
	 * Host owner captured when a search starts; reset clears it, and the progress step does
	 * nothing while it is null.
	 */
	private Component owner;
	/**
	 * Results dialog; once it is set, the delayed progress step no longer opens a window.
	 */
	private CompanySearchDialog progressDialog;
	private ProgressWindow progressWindow;
	private Locator currentPanel;
	/** request id of the pending search */
	private String pendingRequest = null;
	/**
	 * True from search() until clearSearch; onResult and the progress step ignore calls while it
	 * is false.
	 */
	private boolean searching = false;
	private final Action cancelAction = new CancelAction(this, "Cancel");
	/**
	 * Handed to the scheduler by search() to run after SEARCH_DELAY_MS.
	 */
	private final Runnable timeoutTask = new ShowProgressTask(this);

	private final SearchListener searchListener =
			new SearchCallback(this);

	private AppContext session() {
		return AppContext.getInstance();
	}

	public boolean isSearching() {
		return searching;
	}

	public void setSearching(boolean searching) {
		this.searching = searching;
	}

	/**
	 * Each controller built while BaseMenuItem.debugMode is set flips the shared guardFlag, so
	 * building two such controllers leaves it unchanged.
	 */
	public CompanySearchController(MenuHost parent) {
		this.parent = parent;
		buildLayout();
		if (BaseMenuItem.debugMode) {
			ToolbarSettings.guardFlag = !ToolbarSettings.guardFlag;
		}
	}

	/**
	 * Puts the field and button in a row inside a bordered outer panel on the west side of
	 * contentPanel. The button gets the field's height, and its width is matched against a label
	 * of its text plus "mmmm", which leaves slack beyond its own text.
	 */
	private void buildLayout() {
		// fields
		final JPanel contentInnerPanel = new JPanel();
		contentInnerPanel.setLayout(
				new BoxLayout(contentInnerPanel, BoxLayout.LINE_AXIS));
		contentInnerPanel.add(searchField);
		contentInnerPanel.add(Box.createHorizontalStrut(5));
		contentInnerPanel.add(findButton);
		BorderFactory2.matchHeight(searchField, findButton);
		BorderFactory2.matchWidth(new JLabel(findButton.getText() + "mmmm"), 
				findButton);

		final Color bg = Theme.current().getPanelBackground();
		contentInnerPanel.setBackground(bg);
		contentPanel.setOpaque(false);
		final JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.setOpaque(false);
		outerPanel.setBorder(new ColorBorder(bg));
		outerPanel.add(contentInnerPanel);
		contentInnerPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 10));
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(outerPanel, BorderLayout.WEST);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 1, 3));

		// find short-cut
		findButton.setMnemonic(findButton.getText().charAt(0));
		// Actions from the field run the same Find action as the button.
		searchField.addActionListener(findAction);
		findButton.setHorizontalTextPosition(SwingConstants.LEFT);
	}

	public void reset() {
		owner = null;
		clearSearch();
	}

	/**
	 * An equal locator, as judged by ToolbarSettings.areEqual, is neither stored again nor
	 * re-activated.
	 */
	public void setCurrentPanel(Locator panel) {
		if (ToolbarSettings.areEqual(currentPanel, panel)) return;
		currentPanel = panel;
		Locator.activate(currentPanel);
	}

	public boolean isContentPanel(final Component content) {
		return contentPanel == content;
	}

	/**
	 * Runs after the delay. It returns unless a search is still running, an owner was captured and
	 * no results dialog exists. The progress window is parented to the dialog or frame around the
	 * host owner; for any other window type none is created and the host stays visible.
	 */
	private void onShowInProgressDialog() {
		if (!searching) return;
		if (owner == null) return;
		if (progressDialog != null) return;

		// located based on parent window
		Window parentWindow = SwingUtilities.windowForComponent(parent.getOwner());
		if (parentWindow instanceof JDialog) {
			progressWindow = new ProgressWindow((JDialog) parentWindow, cancelAction);
		}
		else if (parentWindow instanceof JFrame) {
			progressWindow = new ProgressWindow((JFrame) parentWindow, cancelAction);
		}

		if (progressWindow == null) return;

		parent.setVisible(false);
		progressWindow.showTitled(Language.getString("Search_by_company_name"));
	}

	/**
	 * Windows are disposed only while searching; in every case searching ends false and
	 * pendingRequest null, so later responses are dropped.
	 */
	public void clearSearch() {
		if (searching) {
			disposeProgressWindow();
			disposeProgressDialog();
			searching = false;
		}
		pendingRequest = null;
	}

	/**
	 * The host's locator is re-activated only if a search was running; a non-persistent host is
	 * dismissed afterwards.
	 */
	public void hideSearch() {
		boolean wasSearching = searching;
		if (wasSearching) {
			Locator.activate(parent.getLocator());
		}
		clearSearch();
		if (!parent.isPersistent()) {
			parent.dismiss();
		}
	}

	private void disposeProgressWindow() {
		if (progressWindow == null) return;
		progressWindow.dispose();
		progressWindow = null;
	}

	private void disposeProgressDialog() {
		if (progressDialog == null) return;
		progressDialog.dispose();
		progressDialog = null;
	}

	public void enableSearch(final String text) {
		// Does nothing while the company feature is disabled.
		if (!isAvailable()) return;

		parent.addMenuItem(searchMenu);
		parent.addContent(contentPanel);
		searchField.setText(text);
		searchField.setEnabled(true);
		findButton.setEnabled(true);
	}

	public boolean isAvailable() {
		return CompanyFeature.getInstance().isEnabled();
	}

	public void search(boolean maximize) {
		searching = true;
		session().getServices().getCompanySearch().setMaximize(maximize);
		currentPanel = parent.getLocator();
		owner = parent.getOwner();
		// Field and button are disabled only when the host is visible at search time.
		if (parent.isVisible()) {
			searchField.setEnabled(false);
			findButton.setEnabled(false);
		}

		// Text is trimmed and upper-cased, so "  acme " is sent as "ACME".
		final String text = searchField.getText().trim().toUpperCase();
		final boolean hasText = ToolbarSettings.isNotEmpty(text);
		if (hasText) {
			// The progress task is scheduled before the query is sent; the id the search returns
			// becomes pendingRequest for matching the reply.
			Scheduler.runLater(SEARCH_DELAY_MS, timeoutTask);
			pendingRequest = session().getServices().getCompanySearch().search(text, searchListener);
		}
		else {
			// Blank text skips the service and opens the results dialog at once with a null
			// response.
			onResult((CompanySearchResponse) null);
		}
	}

	public void searchFor(String name, boolean maximize) {
		searchField.setText(name);
		search(maximize);
	}

	/**
	 * Both branches dispose the progress window and hide the host; they differ only in the
	 * stale-response check. The dialog's parent is the owner itself if it is a Window, otherwise
	 * its enclosing window, otherwise the session's main window. A parent that is neither a
	 * JDialog nor a JFrame logs an error and hides the search, and no dialog is shown.
	 */
	private void onResult(final CompanySearchResponse response) {
		if (!searching) return;

		if (response != null) {
			// ignore responses to an earlier request
			if (!ToolbarSettings.stringsEqual(pendingRequest, response.getRequestId())) return;
			disposeProgressWindow();
			parent.setVisible(false);
		}
		else {
			disposeProgressWindow();
			parent.setVisible(false);
		}
		Component c = parent.getOwner();
		Window parentWin = c instanceof Window? (Window)c
				: c == null ? null : SwingUtilities.windowForComponent(c);
		if (parentWin == null) {
			parentWin = session().getMainWindow();
		}
		if (parentWin instanceof JDialog) {
			progressDialog = new CompanySearchDialog(
					(JDialog) parentWin, parent.getSearchScope(),
					parent.getSearchMode(), cancelAction);
		}
		else if (parentWin instanceof JFrame) {
			progressDialog = new CompanySearchDialog(
					(JFrame) parentWin, parent.getSearchScope(),
					parent.getSearchMode(), cancelAction);
		}
		else {
			progressDialog = null;
			ToolbarSettings.logError("Unexpected parent type:"+parentWin);
			hideSearch();
		}
		if (progressDialog == null)  return;
		progressDialog.showResults(searchField.getText(), response);
		progressDialog.setVisible(true);
		progressDialog.addWindowListener(new SearchDialogListener(this));
	}

	/**
	 * Package-level entry point to the private progress step.
	 */
	static void showProgressDialog(CompanySearchController controller) {
		controller.onShowInProgressDialog();
	}

	/**
	 * Package-level entry point to the private result step.
	 */
	static void deliverResult(CompanySearchController controller, CompanySearchResponse response) {
		controller.onResult(response);
	}

	/**
	 * Sets currentPanel directly, skipping setCurrentPanel's equality check and activation, and
	 * returns the panel it was given.
	 */
	static Locator assignCurrentPanel(CompanySearchController controller, Locator panel) {
		controller.currentPanel = panel;
		return panel;
	}
}
