/*
 * Swing page view for an Slb tab: the table with its button bar and a toolbar around it,
 * optionally paired with a return/recall content panel in a resizable split. The tab's config
 * drives the layout; the panel observes the config's change notifier and the app toolbar
 * listeners, which call back through the static helpers. updateLayout builds or tears down the
 * split as the config's show-return-recall flag changes, saving the split layout before teardown.
 * dispose must be called to remove both registrations and dispose the content panel.
 */
package jclient;

import feature.selector.SelectorFeature;
import feature.slb.SlbConfig;
import feature.slb.SlbContent;
import feature.slb.SlbTab;
import feature.slb.SlbTabProvider;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jhelp.HelpButtons;
import jhelp.HelpTopic;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;
import talrenex.Position2;
import jtoolbar.ToggleToolbarButton;
import jtoolbar.ToolbarButton;
import veldaren.ResizableSplitPane;
import veldaren.plaf.JtsSplitPaneUI;
import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionReceiver;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.ToolbarGroup;
import trader.common.buttons.ButtonBar;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.tab.PageContext;
import trader.tab.PageView;

/**
 * Acts as its own action handler and action receiver; the tab and table come from the constructor
 * and are never replaced.
 */
public class SlbPanel
		extends JPanel
		implements PageView, ActionContext, ActionReceiver, SelectionProviderSource {

	private static final int PANEL_HEIGHT = 150;

	private final SlbTab slb;
	private final CustomTable table;

	/**
	 * topPanel holds the scrolled table and buttons; it sits directly in centerPanel or, while
	 * shown, as the split's first side.
	 */
	private final JPanel topPanel = new JPanel(new BorderLayout());
	private final JPanel centerPanel = new JPanel(new BorderLayout());
	private ButtonBar buttonPanel;
	/**
	 * Non-null exactly while the return/recall panel is shown; splitPane is created and cleared
	 * alongside it.
	 */
	private SlbContent slbPanel;
	private ResizableSplitPane splitPane;

	/**
	 * Toolbar toggles, each created once on first use; updateToolbarState sets their checked state
	 * from the config.
	 */
	private ToggleToolbarButton toolbar;
	private ToggleToolbarButton showButtonsBar;
	private ToolbarGroup toolbarHost;

	/**
	 * Field initializers run before the constructor body, so buildLayout can already register
	 * toolbarListener.
	 */
	private final Observer observer = new SlbObserver(this);
	private final ToolbarListener toolbarListener = new ToolbarListener(this);

	public SlbPanel(SlbTab slb, CustomTable table) {
		this.slb = slb;
		this.table = table;
		// The observer is added only after the layout is built, so config changes during
		// construction reach no observer.
		buildLayout();
		slbConfig().getChangeNotifier()
				.addObserver(observer);
	}

	/**
	 * Undoes the two registrations made during construction, and disposes the content panel if it
	 * is shown.
	 */
	public void dispose() {
		slbConfig().getChangeNotifier()
				.removeObserver(observer);
		if (slbPanel != null) {
			slbPanel.dispose();
		}
		appContext().getToolbarSupport()
				.getListeners()
				.removeListener(toolbarListener);
	}

	/**
	 * Saves the split's layout, only while the split exists.
	 */
	public void refreshSplit() {
		if (splitPane != null) {
			splitPane.saveLayout();
		}
	}

	/**
	 * topPanel first goes alone into centerPanel; updateLayout runs last and moves it into the
	 * split if the config shows the return/recall panel.
	 */
	private void buildLayout() {
		setLayout(new BorderLayout());
		topPanel.add(new JScrollPane(table));
		topPanel.add(buildButtonPanel(), "South");
		// The toolbar group serves as topPanel's border.
		topPanel.setBorder(getToolbar());
		centerPanel.add(topPanel, "Center");
		add(centerPanel, "Center");
		appContext().getToolbarSupport()
				.getListeners()
				.addListener(toolbarListener, false);
		updateLayout();
	}

	private JPanel buildButtonPanel() {
		SlbConfig slbConfig = slbConfig();
		// Built from the config and its button settings, then added to the tab's button bars
		// below.
		buttonPanel = new ButtonBar(slbConfig, slbConfig.getButtonSettings());
		buttonPanel.init();
		JPanel panel = new JPanel();
		// The page axis stacks the spacer above the button bar.
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		Component spacer = Box.createRigidArea(new Dimension(10, 4));
		BorderFactory2.linkVisibility(buttonPanel, spacer);
		panel.add(spacer);
		panel.add(buttonPanel);
		slb.getButtonBars()
				.add(buttonPanel);
		return panel;
	}

	private void updateLayout() {
		// Showing: the content panel and split are built only when absent, so repeated calls while
		// shown change nothing.
		if (isActive()) {
			if (this.slbPanel == null) {
				// centerPanel is emptied so the split becomes its only child.
				centerPanel.removeAll();
				this.slbPanel = new SlbContent(slb);
				// The divider starts at 60% of the default tab height, so a height of 500 gives
				// 300, before restoreLayout runs on the placed split.
				this.splitPane = new ResizableSplitPane(slb, "SplitReturnRecall", 0, true, topPanel, this.slbPanel, (int) (SlbTabProvider.DEFAULT_SIZE.height * 0.6d));
				JtsSplitPaneUI.install(this.splitPane);
				this.splitPane.setTitle(Tags.RETURN_RECALL_SPLIT.getText());
				centerPanel.add(this.splitPane, "Center");
				this.splitPane.restoreLayout();
				// The toolbar listener is updated once the new split exists.
				this.toolbarListener.update();
				centerPanel.revalidate();
			}
		}
		// Hiding: the split's layout is saved before the split is emptied and dropped, the content
		// panel is disposed, and topPanel returns to centerPanel alone.
		if (!isActive() && this.slbPanel != null) {
			centerPanel.removeAll();
			if (this.splitPane != null) {
				this.splitPane.saveLayout();
				this.splitPane.removeAll();
				this.splitPane = null;
			}
			if (this.slbPanel != null) {
				this.slbPanel.dispose();
				this.slbPanel = null;
			}
			centerPanel.add(this.topPanel, "Center");
			centerPanel.revalidate();
		}
	}

	/**
	 * Built on first call and cached; the toggles' checked states are set right after creation.
	 */
	private ToolbarGroup getToolbar() {
		if (this.toolbarHost == null) {
			List<Component> items = collectToolbarItems();
			this.toolbarHost = ToolbarGroup.create(Tags.SLB_TOOLBAR.getText(), (Component[]) items.toArray(new Component[items.size()]), true, true);
			updateToolbarState();
		}
		return this.toolbarHost;
	}

	/**
	 * Toolbar order: buttons toggle, return/recall toggle, secondary button, then the help button
	 * only when help is available.
	 */
	private List<Component> collectToolbarItems() {
		LinkedList<Component> items = new LinkedList<>();
		items.add(createShowButtonsBar());
		items.add(createActionBar());
		items.add(createSecondaryBar());
		ToolbarButton helpBar = createHelpBar();
		if (helpBar != null) {
			items.add(helpBar);
		}
		return items;
	}

	private void revalidateToolbar() {
		if (this.toolbarHost != null) {
			this.toolbarHost.refresh();
		}
	}

	private ToggleToolbarButton createShowButtonsBar() {
		if (this.showButtonsBar == null) {
			this.showButtonsBar = new ToggleConfigAction(this, "Show_buttons_panel", IconCatalog.SHOW_BUTTONS).createButton(true);
		}
		return this.showButtonsBar;
	}

	private ToggleToolbarButton createActionBar() {
		if (this.toolbar == null) {
			this.toolbar = new ActionBarItem(this, Tags.RETURN_RECALL_PANEL, IconCatalog.RETURN_RECALL).createToggleButton(true, SelectorFeature.TOOLBAR_STYLE);
		}
		return this.toolbar;
	}

	/**
	 * The return/recall toggle mirrors isActive and the buttons toggle mirrors isConnected, the
	 * config's show-buttons-panel flag; a toggle not yet created is skipped.
	 */
	private void updateToolbarState() {
		if (this.toolbar != null) {
			this.toolbar.setChecked(isActive());
		}
		if (this.showButtonsBar != null) {
			this.showButtonsBar.setChecked(isConnected());
		}
		revalidateToolbar();
	}

	/**
	 * Null when help is unavailable, which collectToolbarItems then leaves out.
	 */
	private ToolbarButton createHelpBar() {
		if (appContext().isHelpAvailable()) {
			return HelpButtons.create(HelpTopic.SLB.getKey()).createButton(true);
		}
		return null;
	}

	private ToolbarButton createSecondaryBar() {
		return new SecondaryBar(this, Tags.SLB_SECONDARY, IconCatalog.SECONDARY).createButton(true);
	}

	public PageContext getTab() {
		return slb;
	}

	public ActionContext getActionHandler() {
		return this;
	}

	public HotkeyHandler getHotkey() {
		return slb.getHotkeyHandler();
	}

	public ActionReceiver getActionReceiver() {
		return this;
	}

	/**
	 * Finishes an edit in progress on the page's table; with no active edit nothing happens.
	 */
	public final void commitEditing() throws ActionException {
		if (this.table.isEditing()) {
			this.table.finishEditing();
		}
	}

	public boolean canClose() {
		return false;
	}

	/**
	 * Copies the tab's order source list into an array; any element that is not an Order makes
	 * toArray throw ArrayStoreException.
	 */
	public Order[] getQuickSelections() {
		java.util.List items = slb.getOrderSource()
				.getOrders();
		return (Order[]) items.toArray(new Order[items.size()]);
	}

	public SelectionModel getProvider() {
		return appContext().getSelectionSupport()
				.getSelectionModel();
	}

	private AppContext appContext() {
		return AppContext.getInstance();
	}

	/**
	 * Read from the config on every call rather than cached, so it always reflects the current
	 * setting.
	 */
	private boolean isActive() {
		return slbConfig().isShowReturnRecallPanel();
	}

	private boolean isConnected() {
		return slbConfig().isShowButtonsPanel();
	}

	private SlbConfig slbConfig() {
		return slb.getConfig();
	}

	/**
	 * Helpers that let listener classes reach private state and refresh the panel.
	 */
	public static void updateToolbarOf(SlbPanel panel) {
		panel.updateToolbarState();
	}

	public static void updateLayoutOf(SlbPanel panel) {
		panel.updateLayout();
	}

	static SlbConfig configOf(SlbPanel panel) {
		return panel.slbConfig();
	}

	static boolean isActiveOf(SlbPanel panel) {
		return panel.isActive();
	}

	/** The table of the return/recall panel's trades, whose selected trade its actions take; the page's table while it is hidden. */
	public static javax.swing.JTable tableOf(SlbPanel panel) {
		return panel.slbPanel != null ? panel.slbPanel.getTable() : panel.table;
	}

	/**
	 * The trade of the return/recall panel's row; null while that panel is hidden or past its rows.
	 */
	public static Position2 positionAt(SlbPanel panel, int viewRow) {
		if (panel.slbPanel == null || viewRow >= panel.slbPanel.getTable().getRowCount()) {
			return null;
		}
		return panel.slbPanel.positionAt(viewRow);
	}

	/** Takes the position off the return/recall panel. */
	public static void removePosition(SlbPanel panel, Position2 position) {
		if (panel.slbPanel != null) {
			panel.slbPanel.removePosition(position);
		}
	}

	/** Opens the position's trade in the order window, where its order can be changed. */
	public static void editPosition(SlbPanel panel, Position2 position) {
		// The panel argument is not used; the main frame's order dialog opens the position's order
		// with null as second argument.
		AppContext.getMainFrame().getOrderDialog().open(position.getOrder(), null);
	}

	/**
	 * Package accessors for listener classes; slbPanelOf and splitPaneOf return null while the
	 * return/recall panel is hidden.
	 */
	static SlbContent slbPanelOf(SlbPanel panel) {
		return panel.slbPanel;
	}

	static JPanel centerOf(SlbPanel panel) {
		return panel.centerPanel;
	}

	static ResizableSplitPane splitPaneOf(SlbPanel panel) {
		return panel.splitPane;
	}
}
