package com.ib.chart;

import com.ib.chart.charting.gui.ChartControlPanel;
import com.ib.chart.charting.tooltip.TooltipHandler;
import com.ib.chart.gui.ChartFactory;
import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.ChartToolBar;
import com.ib.chart.gui.TimePeriodToolBar;
import com.ib.chart.settings.gui.ChartColorsPanel;
import com.ib.chart.settings.gui.ChartTemplateDialog;
import com.ib.chart.settings.gui.ChartTemplateLoader;
import com.ib.chart.settings.gui.SaveTemplateDialog;
import com.ib.chart.trader.ChartTraderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.filechooser.FileFilter;

import jclient.AppContext;
import jclient.AppResources;
import jclient.BaseWindow;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.RowType;
import jclient.Updatable;

import cybezo.hotkey.InteractiveChartsAction;
import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartAction;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.ChartWindowConfig;

import mivalia.XmlGenerator;
import mivalia.XmlParseException;
import mivalia.XmlParser;

import ji18n.Language;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;

import veldaren.TwsFileChooser;

import pelbetec.selection.HotkeyContext;

import trader.action.MethodAction;
import trader.alert.AlertFrameFactory;
import trader.alert.data.Alert;
import trader.common.ControlState;
import trader.common.DataHandler;
import trader.common.IconCatalog;
import trader.common.WindowDispatcher;
import trader.common.data.BaseTransferHandler;

/**
 * The frame of one chart: its toolbars above the chart panel, the order panel beside it and
 * the control line and a message line below it. The
 * window is opened with a window setting, which holds its config and its chart settings, is
 * listed with the session's windows under its index, and tells its restore listeners once its
 * content is restored.
 */
public class ChartWindow extends BaseWindow implements ChartHost, ChartGraph, Updatable {

	/** Chart templates are files with the template suffix. */
	public static final FileFilter TEMPLATE_FILTER = new SuffixFilter(AppResources.TPL_SUFFIX, "chart templates");

	/** The files listed in a template directory: the chart templates. */
	public static final FileFilter FILE_FILTER = TEMPLATE_FILTER;

	/** Chart images are saved as PNG files. */
	public static final FileFilter IMAGE_FILE = new SuffixFilter(AppResources.PNG_SUFFIX, "PNG images");

	private static int s_nextIndex;

	private final int m_index;
	private ChartWindowSetting m_windowSetting;
	private final AppContext m_connection;
	private final DataHandler m_dataHandler;
	private final List m_restoreListeners = new ArrayList();
	private final JLabel m_messageLabel = new JLabel();
	private final JLabel m_tooltipLabel = new JLabel();
	// Shows the tooltip text the chart panel forwards (item tooltips) in the line under the chart
	private final TooltipHandler m_tooltipHandler = new TooltipHandler() {
		public void setText(String text, boolean isDefault) {
			m_tooltipLabel.setText(text);
			m_tooltipLabel.setVisible(AdjustmentSettings.hasText(text));
		}

		public void hide() {
			setText(null, false);
		}

		public void reset() {
			setText(null, false);
		}
	};
	private ChartPanel m_chartView;
	// The sub-charts of the window: the charts of its window setting after the first
	private final List m_subCharts = new ArrayList();
	// Holds the chart panel and the sub-charts, tiled by the layout type of the window setting
	private final JPanel m_chartsPanel = new JPanel(new GridLayout(1, 0));
	private ChartToolBar m_toolBar;
	private TimePeriodToolBar m_periodToolBar;
	private final ChartControlPanel m_controlPanel = new ChartControlPanel();
	// Holds the chart trader of the chart panel while the order panel is shown
	private final JPanel m_orderPanel = new JPanel(new BorderLayout());
	private final TransferHandler m_dropHandler;
	// The chart button of the time period toolbar refreshes the chart
	private final MethodAction m_toolbarAction = new MethodAction(this, "Refresh", "onRefresh");
	// false while a refresh runs; the refresh command of the window is then ignored
	private boolean m_refreshEnabled = true;
	// true while the chart panel shows a composite of contracts rather than one contract
	private boolean m_compositeView;

	/**
	 * @param setting - the setting the window is opened with
	 * @param connection - the application context
	 * @param dataHandler - the handler the window's market data comes from
	 */
	public ChartWindow(ChartWindowSetting setting, AppContext connection, DataHandler dataHandler) {
		super(connection, Language.get("Chart"), IconCatalog.CHART_ICON, ControlState.DEFAULT);
		// A window given the session's chart defaults works on a copy, so that switching on its
		// chart trader or toolbar does not switch them on in the other windows.
		if (connection != null && setting.getConfig() == connection.getChartDefaults()) {
			setting.setConfig(setting.getConfig().copy());
		}
		m_windowSetting = setting;
		m_connection = connection;
		m_dataHandler = dataHandler;
		m_index = nextIndex();
		m_dropHandler = new DropHandler(connection);
		m_messageLabel.setVisible(false);
		m_tooltipLabel.setVisible(false);
		m_orderPanel.setVisible(false);
	}

	private static synchronized int nextIndex() {
		return s_nextIndex++;
	}

	/**
	 * Lets the user pick the file that the chart is saved to.
	 * @param filter - the kind of file
	 * @param host - the window the chooser belongs to
	 * @return the path of the chosen file, or <code>null</code> if the user cancelled
	 */
	public static String chooseFile(FileFilter filter, ChartHost host) {
		TwsFileChooser chooser = new TwsFileChooser((String) null);
		chooser.setFileFilter(filter);

		if (chooser.showSaveDialog(host.getFrame()) != JFileChooser.APPROVE_OPTION) {
			return null;
		}

		File file = chooser.getSelectedFile();
		return (file == null) ? null : file.getPath();
	}

	/**
	 * Builds the content of the window, lists the window with the session's windows and starts
	 * the chart. The restore listeners are told once the events queued until then have run.
	 */
	public void prepareWindow() {
		m_toolBar = new ChartToolBar(m_connection, this);
		m_toolBar.addConfiguredItem();
		m_toolBar.setVisible(getConfig().isShowToolbar());

		m_periodToolBar = new TimePeriodToolBar(this);

		Container content = getContentPane();
		content.setLayout(new BorderLayout());
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		northPanel.add(m_toolBar);
		northPanel.add(m_periodToolBar);
		content.add(northPanel, BorderLayout.NORTH);
		content.add(m_orderPanel, BorderLayout.EAST);
		JPanel statusPanel = new JPanel(new BorderLayout());
		statusPanel.add(m_controlPanel, BorderLayout.NORTH);
		statusPanel.add(m_tooltipLabel, BorderLayout.CENTER);
		statusPanel.add(m_messageLabel, BorderLayout.SOUTH);
		content.add(statusPanel, BorderLayout.SOUTH);
		content.add(m_chartsPanel, BorderLayout.CENTER);
		// The chart actions that have no toolbar icon (new, open and save chart, image and
		// template, close...) are reached from the window's menu.
		JMenu fileMenu = new JMenu(Language.get("File"));
		for (int i = 0; i < ChartActions.toolBarActions.length; i++) {
			ChartAction action = ChartActions.toolBarActions[i];
			if (!action.hasCategory())
				fileMenu.add(action.createAction(this));
		}
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);
		startChart();
		startSubCharts();

		getDispatcher().add(this);
		initWindow();

		SwingUtilities.invokeLater(this::afterRestore);
	}

	/**
	 * The window takes the setting: its chart is built again from the setting's chart settings.
	 * @param setting - the setting to restore
	 * @param callback - told once the window has taken the setting
	 */
	public void restore(ChartWindowSetting setting, RestoreListener callback) {
		if (m_connection != null && setting.getConfig() == m_connection.getChartDefaults()) {
			setting.setConfig(setting.getConfig().copy());
		}
		m_windowSetting = setting;

		if (m_chartView != null) {
			m_chartsPanel.remove(m_chartView);
			m_chartView.onSessionExit();
			startChart();
			dropSubCharts();
			startSubCharts();
			refreshLayout();
		}

		callback.onRestored();
	}

	/**
	 * Builds the chart panel from the chart settings, places it in the window and starts it.
	 */
	private void startChart() {
		m_compositeView = getChartSettings().isComposite();
		m_chartView = ChartFactory.createChartPanel(getChartSettings(), this);
		m_chartsPanel.add(m_chartView, 0);
		setOrderPanelVisible(getConfig().isShowOrderPanel());

		try {
			m_chartView.initialize();
		}
		catch (ChartSettingsException e) {
			AdjustmentSettings.logError("failed to initialize chart", e);
		}
	}

	/**
	 * Writes the window setting, with the template it holds, to the file as XML. The header names
	 * the platform encoding, which the text is written in.
	 * @param path - the template file
	 * @param setting - the setting to save
	 */
	public void saveTemplate(String path, ChartWindowSetting setting) {
		try {
			FileOutputStream output = new FileOutputStream(path);

			try {
				output.write(XmlGenerator.getXml(setting, XmlGenerator.NEW_HEADER).getBytes());
			}
			finally {
				output.close();
			}
		}
		catch (IOException e) {
			AdjustmentSettings.logError("Error writing the chart template " + path, e);
		}
	}

	/**
	 * @param context - the application context
	 * @return the window config that a template read from a file takes where the file holds
	 * none: the session's chart defaults, as new chart windows take them
	 */
	public static ChartWindowConfig getLoadOptions(AppContext context) {
		return context.getChartDefaults();
	}

	/**
	 * Reads a window setting, with the template it holds, from the XML file that saveTemplate
	 * writes.
	 * @param context - the application context
	 * @param path - the template file
	 * @param defaults - the window config the setting keeps where the file holds none
	 * @return the setting, or <code>null</code> if the file cannot be read
	 */
	public static ChartWindowSetting loadSetting(AppContext context, String path, ChartWindowConfig defaults) {
		ChartWindowSetting setting = new ChartWindowSetting();
		setting.setConfig(defaults);
		try {
			FileInputStream input = new FileInputStream(path);

			try {
				XmlParser.parse(setting, input);
			}
			finally {
				input.close();
			}
		}
		catch (IOException e) {
			AdjustmentSettings.logError("Error reading the chart template " + path, e);
			return null;
		}
		catch (XmlParseException e) {
			AdjustmentSettings.logError("Error reading the chart template " + path, e);
			return null;
		}
		return setting;
	}

	public void addRestoreListener(RestoreListener listener) {
		m_restoreListeners.add(listener);
	}

	/**
	 * Tells every restore listener that the window is restored.
	 */
	public void afterRestore() {
		for (Iterator it = new ArrayList(m_restoreListeners).iterator(); it.hasNext();) {
			((RestoreListener) it.next()).onRestored();
		}
	}

	/**
	 * The session ends: the chart is destroyed and the window closed.
	 */
	public void onSessionExit() {
		dispose();
	}

	/** Each activation puts the window first among the session's charts: the chart in front. */
	@Override
	protected void registerWindow() {
		super.registerWindow();
		getDispatcher().toFront(this);
	}

	/** A chart whose graph is not set yet has no chart component: the window keeps it the room of one. */
	@Override
	public Dimension getDefaultSize() {
		Dimension size = getPreferredSize();
		if (m_chartView != null && m_chartView.getChartComponent() == null)
			size.height += org.jfree.chart.ChartPanel.DEFAULT_HEIGHT;
		return size;
	}

	@Override
	public void dispose() {
		getDispatcher().remove(this);

		if (m_chartView != null) {
			m_chartView.onSessionExit();
		}
		dropSubCharts();

		super.dispose();
	}

	/**
	 * Settings applied to the windows: the window whose chart they are queries it again with
	 * them; a window that shows other settings is left as it is.
	 * @param settings - the applied chart settings
	 */
	public void applySettings(TwsChartSettings settings) {
		if (m_chartView != null && settings == getChartSettings()) {
			m_chartView.reload();
		}
	}

	/**
	 * The settings dialog switched the chart between one contract and a composite of contracts:
	 * the chart panel is built again for the new kind of chart.
	 * @param composite - true for a composite of contracts
	 */
	public void setCompositeView(boolean composite) {
		if (composite == m_compositeView || m_chartView == null) {
			return;
		}
		m_chartsPanel.remove(m_chartView);
		m_chartView.onSessionExit();
		startChart();
		m_compositeView = composite;
		refreshLayout();
	}

	/**
	 * Drops the chart's data and view state.
	 */
	public void reset() {
		if (m_chartView != null) {
			m_chartView.reset();
		}
	}

	/**
	 * Removes all markers of the chart.
	 */
	public void clearMarkers() {
		if (m_chartView != null) {
			m_chartView.onRemoveAllMarker();
		}
	}

	/**
	 * The refresh command of the window; ignored while the refresh is disabled.
	 */
	public void onRefresh() {
		if (m_refreshEnabled && m_chartView != null) {
			m_chartView.onRefresh();
		}
	}

	// ---- the chart actions (ChartActions) of the window's toolbars and menus: they are run on
	// the window by their method name, and the window runs them on its chart panel

	public void onPrint() {
		m_chartView.onPrint();
	}

	public void onPrimaryChartParameters() {
		m_chartView.onPrimaryChartParameters();
	}

	public void onGoTo() {
		m_chartView.onGoTo();
	}

	public void onGoToNow() {
		m_chartView.onGoToNow();
	}

	public void onAddAnotherChart() {
		m_chartView.onAddAnotherChart();
	}

	/** Asks for the security of a new sub-chart of the window. */
	public void onAddSubChart() {
		SubChartDialog.open(this);
	}

	/**
	 * The security of a new sub-chart was chosen: the chart joins the window setting and is shown
	 * beside the window's other charts. A chart without a security opens its parameters, where
	 * the user picks one.
	 * @param window - the window the sub-chart is added to
	 * @param currentSecurity - true when the chart shows the current security
	 * @param settings - the settings of the sub-chart
	 * @param linked - true when the chart follows the linked contract
	 */
	public static void onSubChartSecuritySelected(ChartWindow window, boolean currentSecurity, TwsChartSettings settings, boolean linked) {
		// The sub-chart covers the period of the window's chart, in bars of its size
		TwsChartSettings primary = window.getChartSettings();
		settings.setTimePeriod(primary.getTimePeriod());
		settings.setBarSize(primary.getBarSize());
		if (settings.getPrimaryGraph() != null) {
			settings.getPrimaryGraph().setGranularity(primary.getBarSize());
		}
		settings.setLinked(linked);
		window.m_windowSetting.addChartSettings(settings);
		ChartPanel chart = window.addSubChartPanel(settings);
		window.refreshLayout();
		if (!currentSecurity) {
			chart.onPrimaryChartParameters();
		}
	}

	/** Starts the sub-charts of the window setting: its charts after the first. */
	private void startSubCharts() {
		for (int i = 1; i < m_windowSetting.getChartSettings().size(); i++) {
			addSubChartPanel(m_windowSetting.getChartSettings().getChartAt(i));
		}
	}

	/** Removes and destroys the sub-charts. */
	private void dropSubCharts() {
		for (Iterator it = m_subCharts.iterator(); it.hasNext();) {
			ChartPanel chart = (ChartPanel) it.next();
			m_chartsPanel.remove(chart);
			chart.onSessionExit();
		}
		m_subCharts.clear();
	}

	/** Makes the panel of a sub-chart, places it after the window's charts and starts it. */
	private ChartPanel addSubChartPanel(TwsChartSettings settings) {
		ChartPanel chart = ChartFactory.createChartPanel(settings, this);
		m_subCharts.add(chart);
		m_chartsPanel.add(chart);
		tileCharts();
		try {
			chart.initialize();
		}
		catch (ChartSettingsException e) {
			AdjustmentSettings.logError("failed to initialize sub-chart", e);
		}
		return chart;
	}

	/**
	 * Tiles the window's charts by the layout type of the window setting: in a grid, side by side
	 * or one above the other; a custom layout keeps the tiling as it is.
	 */
	private void tileCharts() {
		int count = m_chartsPanel.getComponentCount();
		switch (m_windowSetting.getLayoutType()) {
		case ChartWindowSetting.LAYOUT_GRID:
			m_chartsPanel.setLayout(new GridLayout(0, (int) Math.ceil(Math.sqrt(count))));
			break;
		case ChartWindowSetting.LAYOUT_HORIZONTAL:
			m_chartsPanel.setLayout(new GridLayout(1, 0));
			break;
		case ChartWindowSetting.LAYOUT_VERTICAL:
			m_chartsPanel.setLayout(new GridLayout(0, 1));
			break;
		default:
			break;
		}
	}

	/** @return the window's charts: the window */
	public ChartWindow getChart() {
		return this;
	}

	/** @return the window's first chart, or <code>null</code> before the window is prepared */
	public ChartPanel getPrimaryChart() {
		return m_chartView;
	}

	/** @return the sub-charts of the window */
	public List getSubCharts() {
		return m_subCharts;
	}

	/** @return what holds the session's selected contract: the window */
	public ChartWindow getContractSelector() {
		return this;
	}

	/**
	 * @return the contract selected in the session, which linked windows share; while none is,
	 * the contract of the window's chart
	 */
	public Instrument2 getSelectedContract() {
		Instrument2 selected = feature.group.GroupManager.getInstance().getSelected();
		return selected != null || m_chartView == null ? selected : m_chartView.getContract();
	}

	/** @return the context new chart settings are made in */
	public AppContext getSettingsContext() {
		return m_connection;
	}

	public void onToggleCrosshair() {
		m_chartView.onToggleCrosshair();
	}

	public void onAddHorizontalMarker() {
		m_chartView.onAddHorizontalMarker();
	}

	public void onAddVerticalMarker() {
		m_chartView.onAddVerticalMarker();
	}

	public void onEdit() {
		m_chartView.onEdit();
	}

	public void onRemoveMarker() {
		m_chartView.onRemoveMarker();
	}

	public void onRemoveAllMarker() {
		m_chartView.onRemoveAllMarker();
	}

	public void onZoomIn() {
		m_chartView.onZoomIn();
	}

	public void onZoomOut() {
		m_chartView.onZoomOut();
	}

	public void onTimeSales() {
		m_chartView.onTimeSales();
	}

	public void onAddHorizontalSpace() {
		m_chartView.onAddHorizontalSpace();
	}

	public void onRemoveHorizontalSpace() {
		m_chartView.onRemoveHorizontalSpace();
	}

	public void onSwitchToHighLow() {
		m_chartView.onSwitchToHighLow();
	}

	public void onSwitchToCandlesticks() {
		m_chartView.onSwitchToCandlesticks();
	}

	public void onShowHideVolume() {
		m_chartView.onShowHideVolume();
	}

	public void onOpenChartTrader() {
		m_chartView.onOpenChartTrader();
	}

	public void onAddVerticalSpace() {
		m_chartView.onAddVerticalSpace();
	}

	public void onRemoveVerticalSpace() {
		m_chartView.onRemoveVerticalSpace();
	}

	public void onAddFibonacciLine() {
		m_chartView.onAddFibonacciLine();
	}

	public void onAddFreehandMarker() {
		m_chartView.onAddFreehandMarker();
	}

	public void onCopyMarker() {
		m_chartView.onCopyMarker();
	}

	public void onRemoveBar() {
		m_chartView.onRemoveBar();
	}

	public void onHistoricalVolatility() {
		m_chartView.onHistoricalVolatility();
	}

	public void onOptionVolatility() {
		m_chartView.onOptionVolatility();
	}

	public void onOptionOpenInterest() {
		m_chartView.onOptionOpenInterest();
	}

	public void onOptionVolume() {
		m_chartView.onOptionVolume();
	}

	public void onUndo() {
		m_chartView.onUndo();
	}

	public void onRedo() {
		m_chartView.onRedo();
	}

	public void onCompareToIndex() {
		m_chartView.onCompareToIndex();
	}

	public void onAddTextAnnotation() {
		m_chartView.onAddTextAnnotation();
	}

	public void onRemoveAllText() {
		m_chartView.onRemoveAllText();
	}

	public void onInflateBar() {
		m_chartView.onInflateBar();
	}

	public void onDeflateBar() {
		m_chartView.onDeflateBar();
	}

	public void onChangeBarSize() {
		m_chartView.onChangeBarSize();
	}

	public void onEnterRange() {
		m_chartView.onEnterRange();
	}

	public void onClearRange() {
		m_chartView.onClearRange();
	}

	public void onFullScreen() {
		m_chartView.onFullScreen();
	}

	public void onSaveImage() {
		m_chartView.onSaveImage();
	}

	/**
	 * Opens the alerts window with a new alert, as its own new alert action makes one, for the
	 * contract of the window's chart.
	 */
	public void onAddAlert() {
		AlertFrameFactory frames = m_connection.getAlertFrameFactory();
		frames.showWindow();
		Alert alert = frames.getFrame().getNewAlertAction().createAlert();
		Instrument2 contract = m_chartView.getContract();
		if (alert != null && contract != null) {
			alert.setSymbol(contract.getSymbol());
			frames.getFrame().getTabs().refreshAlerts();
		}
	}

	/** Lists the chart templates of the template directory, to load one into the window. */
	public void onOpenChartTemplate() {
		new ChartTemplateDialog(this, this, m_connection).setVisible(true);
	}

	/** Saves the window setting, with all its charts, to the file the user picks. */
	public void onSaveChart() {
		String path = chooseFile(TEMPLATE_FILTER, this);
		if (path != null) {
			saveTemplate(path, m_windowSetting);
		}
	}

	/** Loads the chart file the user picks into the window. */
	public void onOpenChart() {
		TwsFileChooser chooser = new TwsFileChooser(m_connection.getTemplateDir());
		chooser.setFileFilter(TEMPLATE_FILTER);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
			new ChartTemplateLoader(m_connection, this, this).loadTemplate(chooser.getSelectedFile().getPath(), false);
		}
	}

	/** Saves the window setting as a chart template, with the symbols the user keeps. */
	public void onSaveChartTemplate() {
		new SaveTemplateDialog(this, m_windowSetting).showDialog();
	}

	/** Opens a new chart window without a contract, with the session's chart defaults. */
	public void onNew() {
		InteractiveChartsAction.open(m_connection, this, null, m_connection.getChartDefaults(), false, false);
	}

	/**
	 * Lets the user choose which buttons of the chart toolbar are shown, then builds the toolbar
	 * again with them.
	 */
	public void onConfigureToolBar() {
		ArChartToolbarItem items = m_connection.getConfiguration().getChartConfiguration().getToolbarConfiguration().getRootItem();
		List shown = new ArrayList();
		List boxes = new ArrayList();
		JPanel panel = new JPanel(new GridLayout(0, 2));
		for (Iterator it = items.iterator(); it.hasNext();) {
			ChartToolbarItem item = (ChartToolbarItem) it.next();
			// Only the items that can be buttons are offered: separators and actions without an
			// icon or not enabled for the toolbar are left as they are.
			if (item.isSeparator() || item.getCategory() == null || !ChartActions.isToolBarActionEnabled(item.getAction().getKey())) {
				continue;
			}
			JCheckBox box = new JCheckBox(item.toString(), item.isShown());
			panel.add(box);
			shown.add(item);
			boxes.add(box);
		}
		if (JOptionPane.showConfirmDialog(this, new JScrollPane(panel), Language.get("configure_toolbar_Txt"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		for (int i = 0; i < shown.size(); i++) {
			((ChartToolbarItem) shown.get(i)).setActive(((JCheckBox) boxes.get(i)).isSelected());
		}
		m_toolBar.addConfiguredItem();
		refreshLayout();
	}

	/** Lets the user edit the chart colors of the window config, then draws the chart again. */
	public void onConfigureChartColors() {
		ChartColorsPanel panel = new ChartColorsPanel(getConfig(), false);
		panel.loadSettings();
		if (JOptionPane.showConfirmDialog(this, panel, Language.get("Configure_chart_colors_dot"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		panel.saveSettings();
		m_chartView.redraw();
	}

	/** Opens the chart's settings dialog on the chart of this window. */
	public void onConfigure() {
		new com.ib.chart.settings.gui.ChartWindowSettingsDialog(this, m_connection, false, getChartSettings(), false, this, null, false).setVisible(true);
	}

	/**
	 * Shows the list of a list action under its toolbar button: the indicators list offers the
	 * installed indicators, and the one picked is added to the chart; Modify or Remove lists the
	 * chart's graphs and studies, and the one picked opens in its settings dialog.
	 */
	public void showList(ListChartAction list, java.awt.Component anchor) {
		if (list == ChartActions.modifyOrRemove && getChartView() != null) {
			com.ib.chart.gui.ModifyOrRemoveMenu.show(this, anchor);
			return;
		}
		if (list != ChartActions.indicatorsList || !(getChartView() instanceof com.ib.chart.gui.WindowChartPanel)) {
			return;
		}
		final com.ib.chart.gui.WindowChartPanel chart = (com.ib.chart.gui.WindowChartPanel) getChartView();
		JPopupMenu menu = new JPopupMenu();
		solleza.indicator.ArIndicatorDescriptor indicators = jplugin.indicator.IndicatorRegistry.getInstance().getDescriptors();
		for (int i = 0; i < indicators.size(); i++) {
			final solleza.indicator.IndicatorDescriptor indicator = indicators.get(i);
			menu.add(new javax.swing.JMenuItem(indicator.longName())).addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					addIndicator(chart, indicator);
				}
			});
		}
		menu.show(anchor, 0, anchor.getHeight());
	}

	/**
	 * Lets the user set the parameters of the indicator, on its own panel beside those of the base
	 * indicators it is computed from, and adds it to the chart.
	 */
	private void addIndicator(com.ib.chart.gui.WindowChartPanel chart, solleza.indicator.IndicatorDescriptor descriptor) {
		final solleza.indicator.BaseIndicatorConfigPanel bases = new solleza.indicator.BaseIndicatorConfigPanel(descriptor.getFacade(), true,
				jplugin.indicator.IndicatorRegistry.getInstance().getDescriptors());
		com.ib.support.indicator.IIndicatorPanel view = descriptor.createIndicator().getView();
		view.configureUIFromDefauls(new com.ib.support.indicator.IDialogAdjuster() {
			public void setInputPriceVisible(boolean visible) {
			}

			public com.ib.support.indicator.IBaseIndicatorDialogConfig[] getBaseAverageDialogConfigs() {
				return bases.getConfigs();
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(bases, BorderLayout.NORTH);
		if (view.getUIPanel() != null) {
			panel.add(view.getUIPanel(), BorderLayout.CENTER);
		}
		if (JOptionPane.showConfirmDialog(this, panel, view.getDialogTitle(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		belvalio.chart.TwsIndicatorSettings settings = new belvalio.chart.TwsIndicatorSettings();
		settings.className(descriptor.getIndicatorUIClassName());
		// A base indicator whose value is refused (its panel shows the error) leaves the indicator out.
		if (view.updateSettingsFromUI(settings, true) && (bases.getConfigs().length == 0 || bases.updateSettings(settings))) {
			chart.addIndicator(settings);
		}
	}

	/** Shows a chart image that was saved (Save image), picked by the user, in a window of its own. */
	public void onOpenChartImage() {
		TwsFileChooser chooser = new TwsFileChooser((String) null);
		chooser.setFileFilter(IMAGE_FILE);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
			return;
		}
		File file = chooser.getSelectedFile();
		ImageIcon image = new ImageIcon(file.getPath());
		if (image.getIconWidth() <= 0) {
			AdjustmentSettings.logError("Cannot read the chart image " + file.getPath());
			return;
		}
		JDialog dialog = new JDialog(this, file.getName(), false);
		dialog.getContentPane().add(new JScrollPane(new JLabel(image)));
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	/** Closes the window. */
	public void onExit() {
		dispose();
	}

	/** Tiles the subcharts of the window in a grid. */
	public void onTileSubchartsGrid() {
		setLayoutType(ChartWindowSetting.LAYOUT_GRID);
	}

	/** Tiles the subcharts of the window side by side. */
	public void onTileSubchartsHorizontal() {
		setLayoutType(ChartWindowSetting.LAYOUT_HORIZONTAL);
	}

	/** Tiles the subcharts of the window one above the other. */
	public void onTileSubchartsVertical() {
		setLayoutType(ChartWindowSetting.LAYOUT_VERTICAL);
	}

	/** Keeps the subcharts where the user placed them. */
	public void onTileSubchartsCustom() {
		setLayoutType(ChartWindowSetting.LAYOUT_CUSTOM);
	}

	/**
	 * Stores the tiling in the window settings, where the tile menu reads the selected layout.
	 */
	private void setLayoutType(int layoutType) {
		if (m_windowSetting != null) {
			m_windowSetting.setLayoutType(layoutType);
			tileCharts();
			refreshLayout();
		}
	}

	public void setRefreshEnabled(boolean enabled) {
		m_refreshEnabled = enabled;
	}

	public void setToolbarVisible(boolean visible) {
		if (m_toolBar != null) {
			m_toolBar.setVisible(visible);
			refreshLayout();
		}
	}

	public TooltipHandler getChartListener() {
		return m_tooltipHandler;
	}

	public TransferHandler getDropHandler() {
		return m_dropHandler;
	}

	/**
	 * @return <code>null</code>: the chart component shows no popup menu of its own, the chart's
	 * mouse controller opens the context menus
	 */
	public JPopupMenu getKeyHandler() {
		return null;
	}

	/**
	 * The quote panel is the chart panel's own, which shows or hides it; the window lays its
	 * content out again.
	 */
	public void setQuotePanelVisible(boolean visible) {
		refreshLayout();
	}

	/**
	 * The order panel holds the chart trader of the chart panel; a panel without one shows none.
	 */
	public void setOrderPanelVisible(boolean visible) {
		ChartTraderPanel trader = (visible && m_chartView != null) ? m_chartView.getChartTrader() : null;
		if (trader != null && trader.getParent() != m_orderPanel) {
			m_orderPanel.removeAll();
			m_orderPanel.add(trader, BorderLayout.CENTER);
		}
		m_orderPanel.setVisible(trader != null);
		refreshLayout();
	}

	public TimePeriodToolBar getToolbarModel() {
		return m_periodToolBar;
	}

	public ChartControlPanel getControlPanel() {
		return m_controlPanel;
	}

	public MethodAction getToolbarAction() {
		return m_toolbarAction;
	}

	public void showMessage(String message, Color color) {
		m_messageLabel.setText(message);
		m_messageLabel.setForeground(color);
		m_messageLabel.setVisible(message != null);
	}

	public void update2(ObserverRegistry registry) {
		if (m_chartView != null) {
			m_chartView.update2(registry);
		}
		for (Iterator it = m_subCharts.iterator(); it.hasNext();) {
			((ChartPanel) it.next()).update2(registry);
		}
	}

	public int getIndex() {
		return m_index;
	}

	public ChartWindowSetting getWindowSetting() {
		return m_windowSetting;
	}

	public ChartWindowConfig getConfig() {
		return m_windowSetting.getConfig();
	}

	public ChartWindowConfig getWindowConfig() {
		return getConfig();
	}

	/**
	 * @return the settings of the window's chart: the first of the window setting's charts
	 */
	public TwsChartSettings getChartSettings() {
		return m_windowSetting.getChartSettings().getChartAt(0);
	}

	/**
	 * @return the chart the window's toolbars work on: this window's chart
	 */
	public ChartModel getChartModel() {
		return this;
	}

	/**
	 * @return the chart the window's toolbars work on, with the action of the chart button: this
	 * window's chart
	 */
	public ChartGraph getChartGraph() {
		return this;
	}

	/**
	 * @return the contracts the window's chart charts
	 */
	public ContractList getContractList() {
		return new ContractList(getChartSettings().getTickers());
	}

	public TwsGraphSettings getGraphSettings() {
		return getChartSettings().getGraphSettings();
	}

	/**
	 * @return the chart panel of the window, or <code>null</code> before the window is prepared
	 */
	public ChartPanel getChartView() {
		return m_chartView;
	}

	public JFrame getFrame() {
		return this;
	}

	public Window getOwnerWindow() {
		return this;
	}

	private WindowDispatcher getDispatcher() {
		return m_connection.getMainSession().getWindows().getDispatcher();
	}

	/**
	 * Takes the tickers dropped onto the chart, rows of a table or contracts of a view: the first
	 * one becomes the chart's contract.
	 */
	private class DropHandler extends BaseTransferHandler {
		DropHandler(AppContext context) {
			super(context);
		}

		protected void importSelection(JComponent c, RowType[] rows) {
			if (rows.length > 0) {
				showContract(rows[0].getInstrument());
			}
		}

		protected void dropSelection(JComponent c, Instrument2[] instruments, HotkeyContext context) {
			if (instruments.length > 0) {
				showContract(instruments[0]);
			}
		}

		private void showContract(Instrument2 contract) {
			if (contract != null && m_chartView != null) {
				m_chartView.setEntity(contract);
			}
		}
	}

	/**
	 * Accepts directories, so that the chooser can navigate, and the files with the suffix, in
	 * any case.
	 */
	private static class SuffixFilter extends FileFilter {
		private final String m_suffix;
		private final String m_description;

		SuffixFilter(String suffix, String description) {
			m_suffix = suffix;
			m_description = description;
		}

		public boolean accept(File f) {
			return f.isDirectory() || f.getName().toLowerCase().endsWith(m_suffix);
		}

		public String getDescription() {
			return m_description;
		}
	}
}
