/*
 * Declares every chart action as a shared static ChartAction constant, each built from a unique
 * integer key plus the strings, icon and handler name it is constructed with, and gathers a subset
 * of them into toolBarActions. isToolBarActionEnabled answers for a key by scanning that array and
 * returning the matching entry's own category flag, so an action outside the array never counts as
 * enabled. Class loading creates the constants top to bottom before the array that refers to them.
 * Retired actions and one separator instance are kept as constants as well.
 */
package com.ib.chart;

import com.ib.chart.gui.ModifyOrRemoveMenu;
import com.ib.chart.indicators.plugin.gui.IndicatorsMenu;
import com.ib.chart.settings.gui.TileChartsMenu;

import cybezo.settings.ChartAction;
import cybezo.settings.GroupableChartAction;
import cybezo.settings.ToolBarSeparator;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

/**
 * Holds all actions (menu items) of chart.
 */
@SuppressWarnings("nls")
public class ChartActions {	// $codepro.audit.disable excessiveClassLength
		
	/**
	 * Each of these strings is passed twice to the constructors below, once as the name and once
	 * as the final string. Keeping it in one constant keeps the two arguments identical.
	 */
	private static final String toggleCrosshairKey = "Toggle_Crosshair";
	private static final String removeUnwantedBarKey = "Remove_Unwanted_Bar";
	private static final String addNewChartKey = "Add_New_Chart";
	private static final String tileChartsGridKey = "Tile_Charts_Grid";
	private static final String tileChartsHorizontalKey = "Tile_Charts_Horizontal";
	private static final String tileChartsVerticalKey = "Tile_Charts_Vertical";
	private static final String undoKey = "Undo";
	private static final String redoKey = "Redo";
	private static final String compareToIndexKey = "Compare_to_index";

	/**
	 * Scans toolBarActions in array order and returns hasCategory of the first entry whose key
	 * equals actionKey. For example, key 16 finds toggleCrosshair and returns its flag. Key 24
	 * (optionChart) is declared but not listed, so it falls through to false, as do the unused 30
	 * to 39 and any negative key.
	 */
	public static boolean isToolBarActionEnabled( int actionKey) {
		
		for (ChartAction a : toolBarActions) {
			if (a.getKey() == actionKey) {
				// The answer is the entry's category flag, not just its presence, so a listed
				// action whose hasCategory is false still reads as disabled.
				return a.hasCategory();
			}
		}

		// Reached for every key that no element of toolBarActions carries.
		return false;
	}
	
	/**
	 * The integer passed first is the key that isToolBarActionEnabled matches on. Keys must stay
	 * unique, because a duplicate would be hidden behind the earlier entry in toolBarActions. Keys
	 * 24 to 29 belong to retired actions (see below); keys 30 to 39 are unused.
	 */
	public static final ChartAction newChart = new ChartAction(0, "New_Chart", "onNew");
	public static final ChartAction openChart = new ChartAction(1, "OpenChart", "onOpenChart");
	public static final ChartAction openChartImage = new ChartAction(2, "OpenChartImage", "onOpenChartImage");
	/**
	 * The longer constructor takes an IconCatalog icon and, after the handler name, a second
	 * string. For most icon-bearing plain actions that second string repeats the first.
	 */
	public static final ChartAction openChartTemplate = new ChartAction( 3, "OpenChartTemplate", IconCatalog.OPEN_CHART_TEMPLATE_ICON, "onOpenChartTemplate", "OpenChartTemplate");
	public static final ChartAction saveChart = new ChartAction(4, "Save_chart", "onSaveChart");
	public static final ChartAction saveImage = new ChartAction(5, "Save_image", "onSaveImage");
	public static final ChartAction saveChartTemplate = new ChartAction(6, "Save_chart_template", "onSaveChartTemplate");
	public static final ChartAction printChart = new ChartAction(7, "Print_Chart", IconCatalog.PRINT_CHART_ICON, "onPrint", "Print_Chart");
	public static final ChartAction close = new ChartAction(8, "Close", "onExit");
	public static final ChartAction chartParameters = new ChartAction(9, "Chart_Parameters_Menu", IconCatalog.CHART_PARAMETERS_ICON, "onPrimaryChartParameters", "Chart_Parameters_Menu");
	public static final ChartAction goTo = new ChartAction(10, "Go_To", IconCatalog.GO_TO_ICON, "onGoTo", "Go_To");
	public static final ChartAction goToNow = new ChartAction(11, "Go_To_Now", IconCatalog.GO_TO_NOW_ICON, "onGoToNow", "Go_To_Now");
	public static final ChartAction addAnother = new ChartAction(12, "Add_Another", IconCatalog.ADD_ANOTHER_ICON, "onAddAnotherChart", "Add_Another");
	/**
	 * configure is the only plain ChartAction built with a trailing true; editMarker is the one
	 * GroupableChartAction built the same way.
	 */
	public static final ChartAction configure = new ChartAction(13, "Configure", IconCatalog.CONFIGURE_ICON, "onConfigure", "Configure", true);
	public static final ChartAction configureChartColors = new ChartAction(14, "Configure_chart_colors_dot", IconCatalog.CHART_COLORS_ICON, "onConfigureChartColors", "Configure_chart_colors_dot");
	public static final ChartAction refresh = new ChartAction(15, "Refresh", IconCatalog.REFRESH_ICON, "onRefresh", "Refresh");
	public static final ChartAction toggleCrosshair = new ChartAction(16, toggleCrosshairKey, IconCatalog.CROSSHAIR_ICON, "onToggleCrosshair", toggleCrosshairKey);
	/**
	 * GroupableChartAction receives a Tags entry where the plain form receives its name and final
	 * string, and it has no separate name argument.
	 */
	public static final ChartAction addHorizontalMarker = new GroupableChartAction(17, IconCatalog.HORIZONTAL_MARKER_ICON, "onAddHorizontalMarker", Tags.HORIZONTAL_MARKER);
	public static final ChartAction addVerticalMarker = new GroupableChartAction(18, IconCatalog.VERTICAL_MARKER_ICON, "onAddVerticalMarker", Tags.VERTICAL_MARKER);
	/**
	 * Built with a name, icon and handler name but no final string. Several such actions, this one
	 * included, are still listed in toolBarActions, so isToolBarActionEnabled answers for them
	 * through their hasCategory.
	 */
	public static final ChartAction addFreehandMarker = new NonToolBarAction(19, "Add_free_hand_marker", IconCatalog.FREEHAND_MARKER_ICON, "onAddFreehandMarker");
	public static final ChartAction createParallelMarker = new NonToolBarAction(20, "Create_parallel_selected_marker", IconCatalog.PARALLEL_MARKER_ICON, "onCopyMarker");
	public static final ChartAction editMarker = new GroupableChartAction(21, IconCatalog.EDIT_ICON, "onEdit", Tags.EDIT, true);
	public static final ChartAction removeMarker = new GroupableChartAction(22, IconCatalog.REMOVE_MARKER_ICON, "onRemoveMarker", Tags.REMOVE_MARKER);
	public static final ChartAction removeAllMarkers = new ChartAction(23, "Remove_all_markers", IconCatalog.REMOVE_ALL_MARKERS_ICON, "onRemoveAllMarker", "Remove_all_markers");
	/**
	 * ListChartAction gets no handler name. Here the icon comes from IndicatorsMenu, and both
	 * strings come from the same Tags key.
	 */
	public static final ChartAction indicatorsList = new ListChartAction(40, Tags.INDICATORS.getKey(), IndicatorsMenu.ICON, Tags.INDICATORS.getKey());
	public static final ChartAction zoomIn = new GroupableChartAction(41, IconCatalog.ZOOM_IN_ICON, "onZoomIn", Tags.ZOOM_IN);
	public static final ChartAction zoomOut = new ChartAction(42, "Zoom_out", IconCatalog.ZOOM_OUT_ICON, "onZoomOut", "Zoom_out");
	public static final ChartAction timeSales = new GroupableChartAction(43, IconCatalog.TIME_SALES_ICON, "onTimeSales", Tags.TIME_SALES);
	public static final ChartAction addHorizontalSpace = new ChartAction(44, "Add_horizontal_space_to_chart", IconCatalog.ADD_HORIZONTAL_SPACE_ICON, "onAddHorizontalSpace", "Add_horizontal_space_to_chart");
	public static final ChartAction removeHorizontalSpace = new ChartAction(45, "Remove_horizontal_space_from_chart", IconCatalog.REMOVE_HORIZONTAL_SPACE_ICON, "onRemoveHorizontalSpace", "Remove_horizontal_space_from_chart");
	public static final ChartAction fullScreen = new ChartAction(46, "Full_screen_chart", "onFullScreen");
	public static final ChartAction chartDashboard = new ChartAction(47, "Chart_dashboard", IconCatalog.DASHBOARD_ICON, "onOpenDashboard", "Chart_dashboard");
	public static final ChartAction showHighLowBars = new ChartAction(48, "Show_High_Low_Bars", IconCatalog.HIGH_LOW_BARS_ICON, "onSwitchToHighLow", "Show_High_Low_Bars");
	public static final ChartAction showCandlesticks = new ChartAction(49, "Show_Candlesticks", IconCatalog.CANDLESTICKS_ICON, "onSwitchToCandlesticks", "Show_Candlesticks");
	public static final ChartAction showHideVolume = new ChartAction(50, "Show_hide_volume", IconCatalog.VOLUME_ICON, "onShowHideVolume", "Show_hide_volume");
	public static final ChartAction modifyOrRemove = new ListChartAction(51, "Modify_or_Remove", ModifyOrRemoveMenu.ICON, "Modify_or_Remove");
	public static final ChartAction openChartTrader = new ChartAction(52, "Open_Chart_Trader", IconCatalog.CHART_TRADER_ICON, "onOpenChartTrader", "Open_Chart_Trader");
	public static final ChartAction addVerticalSpace = new ChartAction(53, "Add_vertical_space_to_chart", IconCatalog.ADD_VERTICAL_SPACE_ICON, "onAddVerticalSpace", "Add_vertical_space_to_chart");
	public static final ChartAction removeVerticalSpace = new ChartAction(54, "Remove_vertical_space_from_chart", IconCatalog.REMOVE_VERTICAL_SPACE_ICON, "onRemoveVerticalSpace", "Remove_vertical_space_from_chart");
	public static final ChartAction historicalVolatility = new NonToolBarAction(55, "Historical_Volatility", IconCatalog.ANALYTICS_ICON, "onHistoricalVolatility");
	public static final ChartAction optionImpliedVolatility = new NonToolBarAction(56, "Option_Implied_Volatility", IconCatalog.ANALYTICS_ICON, "onOptionVolatility");
	public static final ChartAction optionOpenInterest = new NonToolBarAction(57, "Option_Open_Interest", IconCatalog.ANALYTICS_ICON, "onOptionOpenInterest");
	public static final ChartAction optionVolume = new NonToolBarAction(58, "Option_Volume", IconCatalog.ANALYTICS_ICON, "onOptionVolume");
	public static final ChartAction addFibonacciLine = new GroupableChartAction(59, IconCatalog.FIBONACCI_LINE_ICON, "onAddFibonacciLine", Tags.FIBONACCI_LINE);
	public static final ChartAction removeUnwantedBar = new NonToolBarAction(60, removeUnwantedBarKey, IconCatalog.REMOVE_BAR_ICON, "onRemoveBar");
	public static final ChartAction addSubChart = new ChartAction(61, addNewChartKey, IconCatalog.ADD_SUB_CHART_ICON, "onAddSubChart", addNewChartKey);
	public static final ChartAction tileChartsGrid = new NonToolBarAction(62, tileChartsGridKey, IconCatalog.TILE_GRID_ICON, "onTileSubchartsGrid");
	public static final ChartAction tileChartsHorizontal = new NonToolBarAction(63, tileChartsHorizontalKey, IconCatalog.TILE_HORIZONTAL_ICON, "onTileSubchartsHorizontal");
	public static final ChartAction tileChartsVertical = new NonToolBarAction(64, tileChartsVerticalKey, IconCatalog.TILE_VERTICAL_ICON, "onTileSubchartsVertical");
	public static final ChartAction undo = new ChartAction(65, undoKey, IconCatalog.UNDO_ICON, "onUndo", undoKey);
	public static final ChartAction redo = new ChartAction(66, redoKey, IconCatalog.REDO_ICON, "onRedo", redoKey);
	/**
	 * Passes a null icon and takes its final string from TileChartsMenu instead of repeating the
	 * name.
	 */
	public static final ChartAction tileCharts = new ListChartAction(67, "Tile_Charts", null, TileChartsMenu.TILE_CHARTS_LABEL);
	public static final ChartAction compareToIndex = new ChartAction(68, compareToIndexKey, IconCatalog.COMPARE_TO_INDEX_ICON, "onCompareToIndex", compareToIndexKey);
	public static final ChartAction addTextAnnotation = new GroupableChartAction(69, IconCatalog.TEXT_ANNOTATION_ICON, "onAddTextAnnotation", Tags.TEXT_ANNOTATION);
	/**
	 * The same Tags key feeds both strings, so the name and final string cannot differ.
	 */
	public static final ChartAction removeAllText = new ChartAction(70, Tags.REMOVE_ALL_TEXT.getKey(), IconCatalog.REMOVE_ALL_TEXT_ICON, "onRemoveAllText", Tags.REMOVE_ALL_TEXT.getKey());
	public static final ChartAction enterRange = new ChartAction(71, "Enter_visible_range", IconCatalog.ENTER_RANGE_ICON, "onEnterRange", "Enter_visible_range");
	public static final ChartAction clearRange = new ChartAction(72, "Clear_range_entered", IconCatalog.CLEAR_RANGE_ICON, "onClearRange", "Clear_range_entered");
	public static final ChartAction increaseBarWidth = new ChartAction(73, "Increase_Bar_Width", IconCatalog.INCREASE_BAR_WIDTH_ICON, "onInflateBar", "Increase_Bar_Width");
	public static final ChartAction decreaseBarWidth = new ChartAction(74, "Decrease_Bar_Width", IconCatalog.DECREASE_BAR_WIDTH_ICON, "onDeflateBar", "Decrease_Bar_Width");
	public static final ChartAction switchBarSize = new ChartAction(75, "Switch_bar_size", IconCatalog.SWITCH_BAR_SIZE_ICON, "onChangeBarSize", "Switch_bar_size");
	/**
	 * Keys 0 to 23 and 40 to 76 are each used exactly once, and the retired actions hold 24 to 29.
	 * A new action needs a key outside all of these to stay reachable through
	 * isToolBarActionEnabled.
	 */
	public static final ChartAction addAlert = new NonToolBarAction(76, Tags.ADD_ALERT.getKey(), IconCatalog.ADD_ALERT_ICON, "onAddAlert");
	/**
	 * Retired actions. Layouts stored by older versions still name them, and the toolbar editor's
	 * upgrade steps place new actions after them; they are not listed in toolBarActions, so the
	 * editor drops them from a layout once it is upgraded.
	 */
	public static final ChartAction optionChart = new ChartAction(24, "Option_Chart", "onOptionChart");
	/**
	 * Like optionChart above, these keep their old keys. Because none of them is listed in
	 * toolBarActions, isToolBarActionEnabled returns false for each.
	 */
	public static final ChartAction trendLine = new ChartAction(25, "Trend_Line", "onAddTrendLine");
	public static final ChartAction chartStyle = new ChartAction(26, "Chart_Style", "onChartStyle");
	public static final ChartAction cascade = new ChartAction(27, "Cascade", "onCascade");
	public static final ChartAction markerTool = new ChartAction(28, "Marker_Tool", "onMarkerTool");
	public static final ChartAction resetZoom = new ChartAction(29, "Reset_Zoom", "onResetZoom");
	/**
	 * One shared separator object fills every gap in toolBarActions, and it is listed there four
	 * times. Any lookup that lands on a separator therefore gets the same object, whichever copy
	 * matches first.
	 */
	public static final ChartAction toolBarSeparator = new ToolBarSeparator();

	/**
	 * Every element must be declared above this initializer. Static fields initialize top to
	 * bottom, so an action declared further down would still be null here, and
	 * isToolBarActionEnabled would throw a NullPointerException when it calls getKey on that slot.
	 * The order here is also the order in which the lookup scans, so the first entry carrying a
	 * key is the one that answers.
	 */
	public static final ChartAction[] toolBarActions = {
		
		chartParameters,
		openChartTrader,
		chartDashboard,
		
		newChart,
		openChart,
		openChartImage,
		openChartTemplate,
		saveChart,
		saveImage,
		saveChartTemplate,
		printChart,
		close,
		
		historicalVolatility,
		optionImpliedVolatility,
		optionOpenInterest,
		optionVolume,
		
		goTo,
		goToNow,
		addAnother,
		indicatorsList,
		addTextAnnotation,
		removeAllText,
		addSubChart,
		compareToIndex,
		tileCharts,
		tileChartsGrid,
		tileChartsVertical,
		tileChartsHorizontal,
		
		modifyOrRemove,
		showHighLowBars,
		showCandlesticks,
		showHideVolume, 
		timeSales, 
		
		toolBarSeparator,		
		toggleCrosshair, 
		editMarker,  
		undo, 
		redo,
				
		addHorizontalMarker, 
		addVerticalMarker,
		addFreehandMarker,
		addAlert,
		createParallelMarker,
		addFibonacciLine,
		removeMarker,
		removeAllMarkers,
		removeUnwantedBar,
			
		toolBarSeparator,

		zoomIn,
		zoomOut,			
		switchBarSize, 
		enterRange,
		clearRange, 
		addHorizontalSpace, 
		removeHorizontalSpace, 
		addVerticalSpace,
		removeVerticalSpace,
		increaseBarWidth,
		decreaseBarWidth,
		
		toolBarSeparator,
		
		configureChartColors,
		refresh,
		configure,
		
		toolBarSeparator,
		fullScreen		
	};
}
