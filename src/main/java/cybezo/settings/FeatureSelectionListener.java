/*
 * Reacts to every feature selection by calling FeatureSelectorPanel.onFeatureSelected for the
 * owning panel; the selected feature is not passed on.
 */
package cybezo.settings;

import feature.selector.Feature;
import feature.selector.SelectionListener;

class FeatureSelectionListener implements SelectionListener {

	final FeatureSelectorPanel owner;

	FeatureSelectionListener(FeatureSelectorPanel o) {
		owner = o;
	}

	public void onSelected(Feature f) {
		FeatureSelectorPanel.onFeatureSelected(owner);
	}
}
