/*
 * Prepares a chart window configuration for saving. save restores the action list, replaces the
 * toolbar items with fresh ones from the chart factory, syncs each item's active state against the
 * actions, then sets the actions to null. The sync must run before that clearing step because it
 * reads getActions(). Toolbar items are saved under the layout name only when the config arrived
 * with a non-null action list.
 */
package cybezo.settings;

import java.util.Iterator;

import jclient.AppResources;

class ChartConfigUpdater {
	
	private ChartConfigUpdater() {
		// hide constructor
	}
	
	public static void save(ChartWindowConfig config) {
		// Captured here, before restoreItems may fill a null action list with defaults.
		boolean sharedLayout = restoreItems(config);
		applyDefaults(config);
		clearSelectedAction(config);
		if (sharedLayout) {
			AppResources.chartFactory.saveToolbarItems(config.getToolbarItems(), config.getLayoutName());
		}
	}
	
	private static boolean restoreItems(ChartWindowConfig config) {
		int flag = ChartWindowConfig.flowFlag;
		boolean sharedLayout = (config.getActions() != null);
		
		if (flag == 0){
			if (sharedLayout) {
				AppResources.chartFactory.saveActions(config.getActions(), config.getLayoutName());
			}
			else {
				config.setActions(
					AppResources.chartFactory.createDefaultActions());
			}	
		}

		if (flag == 0) {
			return sharedLayout;
		}

		config.setActions(
			AppResources.chartFactory.createDefaultActions());
		
		return sharedLayout;
	}

	private static void applyDefaults(ChartWindowConfig config) {
		config.setToolbarItems(
			AppResources.chartFactory.createToolbarItems(false));
		syncItemVisibility(config);
	}
	
	private static void syncItemVisibility(ChartWindowConfig config) {
		int flag = ChartWindowConfig.flowFlag;
		Iterator it = config.getToolbarItems().iterator();
		
		while (it.hasNext()) {
			ActionToggle toggle = (ActionToggle) it.next();

			if (flag != 0) return;

			if (toggle.getAction().isHidden()) {
				toggle.setActive(true);
			}
			else {
				// A non-hidden item is active only if its action is in the config's list, so an
				// action absent from that list leaves its item inactive.
				toggle.setActive(config.getActions().indexOf(toggle.getAction()) != - 1);
			}
		}

		removeRedundantActions(config);
	}

	private static void removeRedundantActions(ChartWindowConfig config) {
		int flag = ChartWindowConfig.flowFlag;
		ChartAction previousAction = null;
		
		Iterator iterator = config.getActions().iterator();
		
		while (iterator.hasNext()) {
			ChartAction action = (ChartAction) iterator.next();

			if (flag != 0) break;

			// For each separator in the action list, an item is added after the toolbar item of
			// the nearest earlier non-separator action. A leading separator, or one whose
			// preceding action has no toolbar item, adds nothing.
			if (action.isSeparator()) {
				if (previousAction != null) {
					int index = config.getToolbarItems().indexOfAction(previousAction);
					if (index != -1)
						config.getToolbarItems().addItemAfter(index);
				}
			}
			else {
				previousAction = action;
			}
		}
	}


	private static void clearSelectedAction(ChartWindowConfig config) {
		config.setActions((ArChartAction)null);
	}
}
