/*
 * Progress bar that, each time its UI is refreshed, installs a colored progress bar UI given black
 * for both of its colors.
 */
package jcolumn;

import java.awt.Color;

import javax.swing.JProgressBar;

import veldaren.plaf.ColoredProgressBarUI;

public class BlackProgressBar extends JProgressBar {
	@Override
	public void updateUI() {
		setUI(new ColoredProgressBarUI(Color.BLACK, Color.BLACK));
	}
}
