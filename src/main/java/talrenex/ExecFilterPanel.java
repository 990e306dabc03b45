/*
 * Shows a check box that reports the account's record count and switches the controller between
 * flat and normal execution views. The panel listens to the account for record changes, and each
 * change restarts a one-second timer instead of refreshing at once. Static accessors let the
 * package's helper listener and task classes reach its private state and actions.
 */
package talrenex;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.AppContext;
import veldaren.plaf.Theme;
import jutils.AdjustmentSettings;
import jutils.thread.CoalescingTimer;
import trader.common.tag.MenuTag;

public class ExecFilterPanel extends JPanel implements RecordChangeCallback {

	private final ExecController model;

	private final JCheckBox checkBox;

	private static final MenuTag tag = new MenuTag("Execution_Filter");
	
	/**
	 * Created with a 1000 ms delay; onRecordChanged restarts it rather than refreshing directly.
	 */
	private final CoalescingTimer refreshTimer = CoalescingTimer.create(1000, new RefreshTimerTask(this));
	
	private AccountContext getAccount() {
		return AppContext.getInstance().getAccountContext();
	}
	
	private SettingsFilter getFilterSettings() {
		return model.getFilterSettings();
	}
	
	public ExecFilterPanel(ExecController model) {
		this.model = model;
		checkBox = new JCheckBox();
		checkBox.addActionListener(new ToggleApplyListener(this));
		setBackground(Theme.getInstance().getBackground());
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		add(checkBox);
		add(Box.createHorizontalGlue());
		// Pairs with unregister, which must be called when the panel is discarded so the account
		// stops notifying it.
		getAccount().addListener(this);
		// The first refresh is deferred through runLater instead of running inside the
		// constructor.
		scheduleRefresh();
	}
	
	void unregister() {
		getAccount().removeListener(this);
	}
	
	/** called to notify us that an execution record has changed */
	public void onRecordChanged(final Execution order, final boolean isNew) {
		refreshTimer.restart();
	}
	
	/** keep the size fixed at the preferred size */
	@Override
	public Dimension getMaximumSize() {
		return super.getPreferredSize();
	}
	@Override
	public Dimension getMinimumSize() {
		return super.getPreferredSize();
	}
	
	private void scheduleRefresh() {
		AdjustmentSettings.runLater(
			new RefreshTask(this));
	}
	
	private void setVisibleAndLayout(final boolean visible) {
		// Does nothing when visibility is unchanged, so repeated calls do not force the parent to
		// lay out again.
		if (visible != isVisible()) {
			setVisible(visible);
			/* must notify parent that we must be (un)packed */
			if (getParent() != null) {
				getParent().doLayout();
				getParent().repaint();
			}
		}
	}
	
	private void enableFilter() {
		// Both toggles use the same order: change the setting, rebuild the controller's view, then
		// update the check box to match.
		getFilterSettings().setFlatView(true);
        model.refreshView();
		updateCountText(getAccount().getCount());
	}
	
	private void disableFilter() {
		getFilterSettings().setFlatView(false);
        model.refreshView();
		updateCountText(getAccount().getCount());
	}
	
	private void updateCountText(final int count) {
        // Ticked when the settings report no filtering; e.g. a count of 3 gives arguments "3" and
        // "s", and a count of 1 gives "1" and "".
        checkBox.setSelected(! getFilterSettings().isFiltered());
        checkBox.setText(tag.format(new String[] {"" + getAccount().getCount(), 
        		(getAccount().getCount() > 1 ? "s" : "")}));
	}

	static void refresh(final ExecFilterPanel panel) {
		panel.scheduleRefresh();
	}

	static JCheckBox getCheckBox(final ExecFilterPanel panel) {
		return panel.checkBox;
	}

	static void turnFilterOff(final ExecFilterPanel panel) {
		panel.disableFilter();
	}

	static void turnFilterOn(final ExecFilterPanel panel) {
		panel.enableFilter();
	}

	static AccountContext accountOf(final ExecFilterPanel panel) {
		return panel.getAccount();
	}

	static void updateVisibility(final ExecFilterPanel panel, final boolean visible) {
		panel.setVisibleAndLayout(visible);
	}

	static void updateText(final ExecFilterPanel panel, final int count) {
		panel.updateCountText(count);
	}

}
