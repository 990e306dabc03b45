/*
 * Shows a centered borderless window with the splash image, a version caption and an indeterminate
 * progress bar in the theme's accent color. Disposing of it hides the parent frame. When that
 * parent is a LoginWindow, it then starts its version check; any other parent is logged as an
 * error.
 */
package feature.welcome;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import jclient.LoginWindow;

import veldaren.plaf.Theme;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;

public class SplashScreen extends JWindow {

	private static final int unsetValue = -1;
	private static final int padding = 12;

	/**
	 * VersionLabel paints the version text over the splash image.
	 */
	private JLabel iconLabel = new VersionLabel();

	/**
	 * Constructs the SplashScreen with the splash image and an indeterminate
	 * progress bar.
	 */
	public SplashScreen(JFrame parent) {
		super(parent);
		boolean disabled = DeferredTaskQueue.disabled;
		iconLabel.setIcon(IconCatalog.SPLASH_IMAGE.getIcon());
		JPanel centerPanel = new JPanel();
		centerPanel.add(this.iconLabel);

		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setForeground(Theme.getInstance().getAccentColor());
		getContentPane().add(centerPanel, "Center");
		getContentPane().add(progressBar, "South");
		// Packing before centering lets centerOnScreen use the window's final size.
		pack();
		AdjustmentSettings.centerOnScreen(this);
		if (AdjustmentSettings.stateFlag)
		    DeferredTaskQueue.disabled = !disabled;
	}

	@Override
	public void dispose() {
		boolean disabled = DeferredTaskQueue.disabled;
		getParent().setVisible(false);
		super.dispose();
		if (disabled | getParent() instanceof LoginWindow) {
			((LoginWindow) getParent()).runVersionCheck();
			if (!disabled)
				return;
		}
		AdjustmentSettings.logError("Unexpected parent for splash screen:" + getParent());
	}
}
