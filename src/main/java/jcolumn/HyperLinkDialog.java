/*
 * Shows an HTML details window with clickable links at the mouse position, owned by the
 * component's frame and kept inside the screen that holds its top-left corner. A window still
 * showing for the same component is disposed first, and the new one is stored in a client
 * property. While it is up, tool tips are disabled globally and a global mouse-motion listener
 * records the latest event bound for a tool-tip component. A MenuConfig task, scheduled after
 * HIDE_DELAY, disposes the window, clears the property, re-enables tool tips, replays the recorded
 * event and removes the listener.
 */
package jcolumn;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import veldaren.html.HtmlPaneFactory;
import jutils.thread.Timer;
import trader.workspace.predefined.ScreenInfo;
import trader.workspace.predefined.ScreenRegistry;

public class HyperLinkDialog {

	private final static Dimension ONE_PIXEL = new Dimension(1, 1);

	private final static int SHOW_DELAY = 100;

	/**
	 * Delay passed to Timer.schedule for the task that hides the window and restores tool tips.
	 */
	private final static int HIDE_DELAY = 500;

	/**
	 * Client property under which a component keeps its current window, so a later show can
	 * dispose it and the hide task can clear it.
	 */
	final static String CLIENT_PROPERTY_KEY = "HYPER_LINK_DIALOG";

	/**
	 * Handle returned by Timer.schedule for the hide task.
	 */
	final Timer timer;

	/**
	 * Global toolkit listener; only the hide task removes it, so it stays registered until that
	 * task runs.
	 */
	final AWTEventListener eventListener;

	final JWindow window;

	//remember the last mouse event dispatched from the component (if any)
	//so that we can give it back to the tool tip manager
	MouseEvent lastMouseEvent = null;

	private HyperLinkDialog(MouseEvent e, String details, ActionListener linkListener) {

		eventListener = new MenuActionHandler(this);
		// Only motion events (moves and drags) reach the listener, and they feed lastMouseEvent.
		Toolkit.getDefaultToolkit().addAWTEventListener(
			eventListener, AWTEvent.MOUSE_MOTION_EVENT_MASK);

		// The event's source must be a JComponent, or this cast throws.
		JComponent component = (JComponent)e.getComponent();

		JTextPane textPane = HtmlPaneFactory.getInstance().createTextPane(details, linkListener);
		CreateOnDoubleClick closeListener = new CreateOnDoubleClick(this);
		textPane.addMouseListener(closeListener);
		textPane.setForeground(UIManager.getColor("ToolTip.foreground"));
		textPane.setFont(UIManager.getFont("ToolTip.font"));
		textPane.setOpaque(false);

		JWindow currentWindow = (JWindow)component.getClientProperty(CLIENT_PROPERTY_KEY);
		//close a dialog that is still showing for this component
		if (currentWindow != null && currentWindow.isVisible()) {
			currentWindow.dispose();
		}
		// The component must have a JFrame ancestor, since the frame's position is read below.
		JFrame frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, component);

		window = new JWindow(frame);
		window.addMouseListener(closeListener);
		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.setBackground(UIManager.getColor("ToolTip.background"));
		LookAndFeel.installBorder(contentPane, "ToolTip.border");
		contentPane.add(textPane);
		window.setContentPane(contentPane);
		// Packed before positioning so that getSize below returns the real size used for clamping.
		window.pack();

		// The mouse point is converted into frame coordinates, and the frame's origin is then
		// added to give a screen position.
		Point location = SwingUtilities.convertPoint(component, e.getPoint(), frame);
		location.x += frame.getX();
		location.y += frame.getY();
		window.setLocation(location);
		location = window.getLocation();
		// Looks up the screen containing the window's top-left pixel.
		ScreenInfo buffer = ScreenRegistry.getInstance().findScreen(new Rectangle(location, ONE_PIXEL), true);
		Rectangle rect = new Rectangle(location, window.getSize());
		Rectangle bounds = buffer.getBounds();
		//keep the window inside the screen bounds
		if (rect.x + rect.width > bounds.x + bounds.width) {
			rect.x = bounds.x + bounds.width - rect.width;
		}
		if (rect.y + rect.height > bounds.y + bounds.height) {
			rect.y = bounds.y + bounds.height - rect.height;
		}
		window.setLocation(rect.getLocation());

		// Stored so that a second show on this component disposes this window first.
		component.putClientProperty(CLIENT_PROPERTY_KEY, window);
		// Tool tips stay off for every component until the hide task turns them back on.
		ToolTipManager.sharedInstance().setEnabled(false);

		timer = Timer.schedule(HIDE_DELAY, new MenuConfig(this, component));
	}

	private void display() {
		window.setVisible(true);
	}

	/**
	 * Builds, positions and registers the window, then makes it visible.
	 */
	public static void show(MouseEvent e, String details, ActionListener linkListener) {
		HyperLinkDialog dlg = new HyperLinkDialog(e, details, linkListener);
		dlg.display();
	}

}
