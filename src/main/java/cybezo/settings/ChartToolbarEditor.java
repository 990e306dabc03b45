package cybezo.settings;

import com.ib.chart.ChartActions;
import com.ib.chart.ChartModel;
import com.ib.chart.gui.ChartToolBar;

import java.util.Iterator;

import jutils.AdjustmentSettings;

public class ChartToolbarEditor {

	// layout versions below which an upgrade step is applied
	private static final int VERSION_8 = 8;
	private static final int VERSION_9 = 9;
	private static final int VERSION_10 = 10;
	private static final int VERSION_12 = 12;
	private static final int VERSION_14 = 14;
	private static final int VERSION_16 = 16;
	private static final int VERSION_17 = 17;
	private static final int VERSION_18 = 18;
	private static final int VERSION_19 = 19;
	private static final int VERSION_22 = 22;
	private static final int VERSION_23 = 23;
	private static final int VERSION_24 = 24;
	private static final int VERSION_25 = 25;
	private static final int VERSION_29 = 29;
	private static final int VERSION_30 = 30;
	private static final int VERSION_31 = 31;

	/**
	 * Ordered item list whose order is the button order in applyToPanel.
	 */
	private ArChartToolbarItem items;

	/**
	 * Returns an iterator for the items in this editors list
	 * @return the iterator
	 */
	private Iterator iterator() {
		return items.iterator();
	}

	private void insertItem(int index, ChartToolbarItem item) {
		items.add(index, item);
	}

	private void addItem(ChartToolbarItem item) {
		items.add(item);
	}

	private int size() {
		return items.size();
	}

	private Object itemAt(int index) {
		return items.get(index);
	}

	private void clearItems() {
		items.clear();
	}

	private ChartToolbarItem[] toArray(ChartToolbarItem[] type) {
		ChartToolbarItem[] r = (ChartToolbarItem[]) items.toArray(type);
		return r;
	}

	/**
	 * Keeps the given list itself, not a copy, so every edit made here shows in the caller's list.
	 */
	public ChartToolbarEditor(ArChartToolbarItem its) {
		items = its;
	}

	/**
	 * Applies this editors layout to the specified panel. 
	 * @param panel the panel
	 * @param chart the chart
	 */
	public void applyToPanel(ChartToolBar panel, ChartModel chart) {
		// When flowFlag is 0, each shown item gets a button in list order. Items named Volatility
		// and items whose key is not enabled in ChartActions are skipped.
		int flag = ChartWindowConfig.flowFlag;
		// The panel is cleared and its buttons are added again from the item list.
		panel.removeAll();

		for (Iterator toolbarItems = iterator(); toolbarItems.hasNext();) {
			ChartToolbarItem toolbarItem = (ChartToolbarItem) toolbarItems
					.next();

			if (flag != 0) {
				if (toolbarItem.isShown())
					toolbarItem.getAction().addToPanel(panel, chart, toolbarItem);
				break;
			}

			if (!toolbarItem.isShown())
				continue;

			// Volatility never gets a button, even when the item is shown.
			if (AdjustmentSettings.textEquals(
							toolbarItem.getAction().getName(), "Volatility"))
				continue;

			if (!ChartActions
							.isToolBarActionEnabled(toolbarItem.getAction()
									.getKey()))
				continue;

			ChartAction action = toolbarItem.getAction();

			action.addToPanel(panel, chart, toolbarItem);
		}
	}

	public boolean containsAction(ChartAction act) {
		// indexOfAction gives -1 when absent. The result is mapped to 1 or 0 because the low-bit
		// test alone is wrong for even indexes: index 4 gives 4 & 1 = 0, which would read as
		// absent.
		int re = items.indexOfAction(act);

		if (ChartWindowConfig.flowFlag == 0) {
			re = re != -1 ? 1 : 0;
		}

		return (re & 1) != 0;
	}

	/**
	 * Creates the list of default toolbar items which are derived from the actions 
	 * in ChartActions.toolBarActions. 
	 * @param includeSeparators - if set to false separator actions will not be added to the list
	 * @return the new list of default toolbar items.
	 */
	public static ArChartToolbarItem createDefaultItems(boolean includeSeparators) {
		// When flowFlag is 0, items keep the order of ChartActions.toolBarActions and each one
		// starts active. Actions without a category are dropped, and separators are dropped too
		// unless includeSeparators is true.
		int flag = ChartWindowConfig.flowFlag;
		ArChartToolbarItem items = new ArChartToolbarItem();
		ChartAction[] acts = ChartActions.toolBarActions;
		int len = acts.length;

		for (int i = 0; i < len; i++) {
			if (flag != 0) break;

			ChartAction act = acts[i];
			// only if act has a known category we add it to the result list
			if (act.hasCategory()) {
				// check for separators
				if (includeSeparators
						|| !(act instanceof ToolBarSeparator)) {
					
					ChartToolbarItem toolbarItem = new ChartToolbarItem(act);
					items.add(toolbarItem);
					toolbarItem.setActive(true);
				}
			}
		}
		
		return items;
	}

	/*
	 * Methods for handling version upgrades (= upgrading of layouts stored under 
	 * older versions to the newer versions).
	 */

	/**
	 * Applies the version upgrades according to the specified old version of the
	 * stored layout.
	 * @param layoutVersion
	 */
	public void applyVersionUpgrades(int layoutVersion) {
		// Steps run from oldest to newest, and each step whose version is above the stored one
		// runs. A layout stored as 9 gets every step from 10 to 31. The order matters because
		// later steps insert after actions added by earlier ones: step 19 inserts after subChart
		// from step 18.
		int flag = ChartWindowConfig.flowFlag;

		if (flag == 0){
			if (layoutVersion<VERSION_8)
				migrateToVersion8();

			if (layoutVersion<VERSION_9)
				migrateToVersion9();

			if (layoutVersion<VERSION_10)
				migrateToVersion10();

			if (layoutVersion<VERSION_12)
				migrateToVersion12();

			if (layoutVersion<VERSION_14)
				migrateToVersion14();

			if (layoutVersion<VERSION_16)
				migrateToVersion16();

			if (layoutVersion<VERSION_17)
				migrateToVersion17();

			if (layoutVersion<VERSION_18)
				migrateToVersion18();

			if (layoutVersion<VERSION_19)
				migrateToVersion19();

			if (layoutVersion<VERSION_22)
				migrateToVersion22();

			if (layoutVersion<VERSION_23)
				migrateToVersion23();

			if (layoutVersion<VERSION_24)
				migrateToVersion24();

			if (layoutVersion<VERSION_25)
				migrateToVersion25();

			if (layoutVersion<VERSION_29)
				migrateToVersion29();

			if (layoutVersion<VERSION_30)
				migrateToVersion30();

			if (layoutVersion<VERSION_31)
				migrateToVersion31();
		}
		else if (layoutVersion<VERSION_8)
			migrateToVersion31();

		// Runs even when no step applies. It drops disabled actions and any duplicates the steps
		// added.
		rebuildToolbar();
	}

	/**
	 * Upgrades a layout stored before version 8.
	 */
	private void migrateToVersion8() {
		insertAfter(ChartActions.modifyOrRemove, ChartActions.indicatorsList);
	}

	/**
	 * Puts act, active, right after the first item for "after". If "after" is missing or is the
	 * last item, act goes at the end. Whether act is already present is not checked;
	 * rebuildToolbar keeps only the first copy. Example: with "after" at index 2 of 5 items, act
	 * is inserted at index 3.
	 */
	private void insertAfter(ChartAction act, ChartAction after) {
		int flag = ChartWindowConfig.flowFlag;
		int i = items.indexOfAction(after);
			
		ChartToolbarItem item = new ChartToolbarItem(act);
		item.setActive(true);
			
		if (flag == 0){
			if(i == -1)
				addItem(item);
			else if(i+1 < size())
				insertItem(i+1, item);
			else
				addItem(item);
				
			return;
		}

		if (i < -1)
			insertItem(i+1, item);
		addItem(item);
	}

	/**
	 * Upgrades a layout stored before version 9.
	 */
	private void migrateToVersion9() {
		setItemSelected(ChartActions.modifyOrRemove, true);
	}

	/**
	 * Has no effect when act has no item.
	 */
	private void setItemSelected(ChartAction act, boolean selected) {
		int i = items.indexOfAction(act);
		
		if (i != - 1) {
			((ChartToolbarItem) itemAt(i)).setActive(selected);
		}
	}

	/**
	 * Upgrades a layout stored before version 10.
	 */
	private void migrateToVersion10() {
		insertAfter(ChartActions.optionChart, ChartActions.newChart);
	}

	/**
	 * Upgrades a layout stored before version 12.
	 */
	private void migrateToVersion12() {
		// Both actions are inserted directly after removeHorizontalSpace, so the second ends up
		// first: removeVerticalSpace comes before addVerticalSpace.
		insertAfter(ChartActions.addVerticalSpace, ChartActions.removeHorizontalSpace);
		insertAfter(ChartActions.removeVerticalSpace, ChartActions.removeHorizontalSpace);
	}

	/**
	 * Upgrades a layout stored before version 14.
	 */
	private void migrateToVersion14() {
		setItemSelected(ChartActions.addHorizontalSpace, true);
		setItemSelected(ChartActions.removeHorizontalSpace, true);
	}

	/**
	 * Upgrades a layout stored before version 16.
	 */
	private void migrateToVersion16() {
		insertAfter(ChartActions.createParallelMarker, ChartActions.trendLine);
	}

	/**
	 * Upgrades a layout stored before version 17.
	 */
	private void migrateToVersion17() {
		insertAfter(ChartActions.printChart, ChartActions.newChart);
	}
	
	/**
	 * Upgrades a layout stored before version 18.
	 */
	private void migrateToVersion18() {
		insertAfter(ChartActions.addSubChart, ChartActions.chartStyle);
	}

	/**
	 * Upgrades a layout stored before version 19.
	 */
	private void migrateToVersion19() {
		// Each insert anchors on the one before it, so the result after addSubChart is
		// tileChartsHorizontal, tileChartsVertical, cascade.
		insertAfter(ChartActions.tileChartsHorizontal, ChartActions.addSubChart);
		insertAfter(ChartActions.tileChartsVertical, ChartActions.tileChartsHorizontal);
		insertAfter(ChartActions.cascade, ChartActions.tileChartsVertical);
	}
	
	/**
	 * Upgrades a layout stored before version 22.
	 */
	private void migrateToVersion22() {
		// Removal comes before the insert, so editMarker is placed after markerTool instead of
		// staying where it was.
		items.remove(ChartActions.editMarker);
		insertAfter(ChartActions.editMarker, ChartActions.markerTool);
	}
	
	private void migrateToVersion23() {
		insertAfter(ChartActions.undo, ChartActions.editMarker);
	}
	
	private void migrateToVersion24() {
		insertAfter(ChartActions.redo, ChartActions.undo);
	}
	
	private void migrateToVersion25() {
		// Inserted directly after addSubChart, which puts tileCharts ahead of the tiling actions from
		// step 19.
		insertAfter(ChartActions.tileCharts, ChartActions.addSubChart);
	}

	private void migrateToVersion29() {
		// Chained: removeAllText follows editMarker, and removeAllMarkers follows removeAllText.
		insertAfter(ChartActions.removeAllText, ChartActions.editMarker);
		insertAfter(ChartActions.removeAllMarkers, ChartActions.removeAllText);
	}
	
	private void migrateToVersion30() {
		// Chained: increaseBarWidth follows addVerticalSpace, and decreaseBarWidth follows
		// increaseBarWidth.
		insertAfter(ChartActions.increaseBarWidth, ChartActions.addVerticalSpace);
		insertAfter(ChartActions.decreaseBarWidth, ChartActions.increaseBarWidth);
	}

	private void migrateToVersion31() {
		insertAfter(ChartActions.switchBarSize, ChartActions.resetZoom);
	}

	/**
	 * Rebuilds the item list: items whose actions are no longer enabled are dropped
	 * and logged, separators are always kept and other actions are kept only once.
	 */
	private void rebuildToolbar() {
		// The items are copied before the list is cleared and refilled. containsAction then checks
		// only the items already kept, so the first copy of an action wins. Example: [A, sep, A,
		// sep] keeps A, sep, sep.
		ChartToolbarItem[] recent = toArray(new ChartToolbarItem[size()]);
		clearItems();

		int flag = ChartWindowConfig.flowFlag;

		for (int i = 0; i < recent.length; i++) {
			ChartToolbarItem item = recent[i];
			boolean keep = ChartActions.isToolBarActionEnabled(item.getAction()
						.getKey());

			if (flag != 0) {
				if (!keep)
					addItem(item);
				break;
			}

			if (!keep) {
				AdjustmentSettings.log("remove out-dated chart toolbar item "
						+ item.getAction().getTitle());
				continue;
			}

			// Separators are exempt from the duplicate check, so several can remain.
			if (item.getAction() instanceof ToolBarSeparator)
				addItem(item);
			else if (!containsAction(item.getAction()))
				addItem(item);
		}
	}
}
