package cybezo.settings;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.selector.FeatureManager;

/**
 * Shows whether the chart features were changed in the feature selector. It listens to the
 * feature manager until disposed, and each selection marks it changed.
 */
public class FeatureSelectorPanel extends JPanel {
	private final FeatureManager manager;
	private final FeatureSelectionListener listener = new FeatureSelectionListener(this);
	private final JLabel status = new JLabel();
	private int selectionCount;

	public FeatureSelectorPanel(FeatureManager manager) {
		super(new BorderLayout());
		this.manager = manager;
		add(status, BorderLayout.CENTER);
		manager.addSelectionListener(listener);
	}

	public boolean isChanged() {
		return selectionCount > 0;
	}

	public int getSelectionCount() {
		return selectionCount;
	}

	public void dispose() {
		manager.removeSelectionListener(listener);
	}

	static void onFeatureSelected(FeatureSelectorPanel panel) {
		int old = panel.selectionCount++;
		panel.status.setText(Integer.toString(panel.selectionCount));
		panel.firePropertyChange("selectionCount", old, panel.selectionCount);
	}
}
