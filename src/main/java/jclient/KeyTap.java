/*
 * Sends synthetic key presses through one java.awt.Robot that is made on first use and then
 * shared, optionally holding Shift, and labels each key in upper or lower case.
 */
package jclient;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import jutils.AdjustmentSettings;

class KeyTap {
	
	private static Robot robot;
	
	public static final KeyTap UPPER_CASE = new KeyTap( KeyEvent.VK_SHIFT, "U");
	public static final KeyTap LOWER_CASE = new KeyTap( KeyEvent.VK_UNDEFINED, "S");
	
	private final int keyCode;
	private final String label;
	
	public int getKeyCode() {
		return keyCode;
	}
	
	private static Robot getRobot() throws AWTException {
		if  (robot == null) {
			robot = new Robot();
		}
		return robot;
	}
	
	public KeyTap(final int keyCode, final String label) {
		this.keyCode = keyCode;
		this.label = label;
	}
	
	public KeyTap(final int keyCode) {
		this( keyCode, KeyEvent.getKeyText(keyCode) );
	}

	public String getLabel(final boolean upperCase) {
		return upperCase ? label.toUpperCase() : label.toLowerCase();
	}

	public void sendKey(final boolean shift) {
		try {
			final Robot robot = getRobot();
			
			// Shift goes down before the key and up after it, so the target sees a shifted
			// keystroke.
			if  (shift) {
				robot.keyPress(KeyEvent.VK_SHIFT);
				pressKey();
				robot.keyRelease(KeyEvent.VK_SHIFT);
			} else pressKey();
		}
		catch (final AWTException ex) {
			AdjustmentSettings.logError("Can't send KeyEvent since java.awt.Robot can't be initialized");
		}
	}
	
	private void pressKey() throws AWTException {
		getRobot().keyPress(keyCode);
		getRobot().keyRelease(keyCode);
	}

}
