package com.ib.nia.omed.model.control;

import java.util.HashMap;
import java.util.Map;

import com.ib.nia.omed.view.seriesnav.SeriesContentPane.SeriesPanelType;

/**
 * The view settings of the Nia windows for the session: the view type chosen for each
 * navigation panel, by the panel's settings key.
 */
public final class ViewSettings {

	private static final ViewSettings INSTANCE = new ViewSettings();

	private final Map viewTypes = new HashMap();

	private ViewSettings() {
	}

	public static ViewSettings getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the view type stored for the key, or null when none is
	 */
	public synchronized SeriesPanelType getViewType(String key) {
		return (SeriesPanelType) viewTypes.get(key);
	}

	public synchronized void setViewType(String key, SeriesPanelType viewType) {
		viewTypes.put(key, viewType);
	}
}
