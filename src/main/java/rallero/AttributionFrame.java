/*
 * Shows a small fixed-size window with a logo and a count of the distinct exchange pairs it holds,
 * managed as one static instance. scheduleItems and showPairLater post tasks carrying a list to
 * the Swing event thread. display, reached through displayItems, adds the pairs to a visible frame
 * or, once the main window is ready, builds a new frame, fills it and shows it. Package-level
 * static accessors let classes in the package read or replace the instance, set the shown flag,
 * clear the pairs and detach the mouse listener.
 */
package rallero;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.UiFactory;

import jfix.ConidExchangePair;
import jfix.ExchangePairList;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

public class AttributionFrame extends JFrame {
	/**
	 * Count label texts: singularTag's text is used as it is when exactly one pair is held, and
	 * pluralTag is formatted with the count as its single argument.
	 */
	private static final MenuTag singularTag = new MenuTag("Item_1");
	private static final MenuTag pluralTag = new MenuTag("Items_n");
	private static AttributionFrame instance;
	private static boolean shown;
	private final JPanel bottomPanel;
	private final JLabel countLabel;
	/**
	 * Pairs shown so far; a pair the set already contains is not counted again, so the label
	 * reflects the set size rather than the number of adds.
	 */
	private final Set exchangePairs = new HashSet();
	private final FrameDragListener mouseListener;
	private final JLabel titleLabel;
	
	private AttributionFrame() {
		super(Language.get("Market_data"));
		this.countLabel = UiFactory.createLabel();
		this.countLabel.setBackground(Color.LIGHT_GRAY);
		this.countLabel.setForeground(new Color(200, 0, 0));
		this.bottomPanel = new JPanel(new BorderLayout());
		this.bottomPanel.add(this.countLabel, "Center");
		// Placeholder text set before pack(), so the packed, non-resizable frame leaves room for a
		// multi-digit count; addItems or clearItems replaces it.
		this.countLabel.setText("100 Items");
		this.bottomPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		final Container c = this.getContentPane();
		this.titleLabel = new JLabel(IconCatalog.attributionLogo.getIcon());
		this.titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 0, 2));
		c.add(this.titleLabel, "Center");
		c.add(this.bottomPanel, "South");
		this.pack();
		this.setIconImage(IconCatalog.frameIcon.getImage());
		this.setResizable(false);
		this.setDefaultCloseOperation(2);
		this.addWindowListener(new AttributionFrameTracker(this));
		this.mouseListener = new FrameDragListener(this, null);
		this.addMouseListener(mouseListener);
		this.addMouseMotionListener(mouseListener);
		// The logo label fills the centre of the content pane, so the same listener is added to it
		// too, letting presses and drags over the logo reach it.
		this.titleLabel.addMouseListener(mouseListener);
		this.titleLabel.addMouseMotionListener(mouseListener);
	}
	
	public void showWindow() {
		this.setLocation(new Point(0, 20));
		this.setVisible(true);
		this.toFront();
	}
	
	private void removeListeners() {
		final FrameDragListener mouseListener = this.mouseListener;
		this.removeMouseListener(mouseListener);
		this.removeMouseMotionListener(mouseListener);
		this.titleLabel.removeMouseListener(mouseListener);
		this.titleLabel.removeMouseMotionListener(mouseListener);
	}
	
	private void clearItems() {
		this.exchangePairs.clear();
		this.countLabel.setText(AttributionFrame.pluralTag.format(new String[]{"0"}));
	}
	
	private void addItems(final ExchangePairList exchangePairs) {
		final Iterator iterator = exchangePairs.iterator();
		while (iterator.hasNext()) {
			final ConidExchangePair pair = (ConidExchangePair)iterator.next();
			this.exchangePairs.add(pair);
			if (Flags.value != 0) {
				break;
			}
		}
		// Example: an empty frame given pairs A, B, A holds two pairs, so the label shows the
		// plural tag formatted with "2"; given only A, it shows the singular tag.
		if ((Flags.value == 0) && this.exchangePairs.size() == 1) {
			this.countLabel.setText(AttributionFrame.singularTag.getText());
		}
		else {
			this.countLabel.setText(AttributionFrame.pluralTag.format(new String[]{"" + this.exchangePairs.size()}));
		}
		this.repaint();
	}
	
	public static boolean isDisplayed() {
		return ((Flags.value != 0) || AttributionFrame.instance != null) && AttributionFrame.instance.isVisible();
	}
	
	public static boolean isShown() {
		return AttributionFrame.shown;
	}
	
	public static void scheduleItems(final ExchangePairList exchangePairs) {
		SwingUtilities.invokeLater(new ScheduleItemsTask(exchangePairs));
	}
	
	public static void showPairLater(final ConidExchangePair exchangePair) {
		final ExchangePairList list = new ExchangePairList();
		list.add(exchangePair);
		SwingUtilities.invokeLater(new ShowPairTask(list));
	}
	
	private static void display(final ExchangePairList exchangePairs) {
		boolean displayed = isDisplayed();
		// When a frame is already visible, the pairs join its set and no new frame is made;
		// otherwise the main window's readiness decides whether a new frame is built.
		if (Flags.value == 0) {
			if (displayed) {
				AttributionFrame.instance.addItems(exchangePairs);
				return;
			}
			displayed = AppContext.getInstance().isMainWinReady();
		}
		if (!displayed) {
			// Pairs passed while the main window is not ready are only logged, not stored.
			AdjustmentSettings.info("JPN Data Attribution will be shown when MainWin is ready");
			return;
		}
		AttributionFrame.instance = new AttributionFrame();
		AttributionFrame.instance.addItems(exchangePairs);
		AttributionFrame.instance.showWindow();
	}
	
	static boolean setShown(final boolean shown) {
		return AttributionFrame.shown = shown;
	}
	
	static void removeListenersFrom(final AttributionFrame permission) {
		permission.removeListeners();
	}
	
	static AttributionFrame setInstance(final AttributionFrame val) {
		return AttributionFrame.instance = val;
	}
	
	static AttributionFrame getInstance() {
		return AttributionFrame.instance;
	}
	
	static void clearItemsOf(final AttributionFrame permission) {
		permission.clearItems();
	}
	
	static void displayItems(final ExchangePairList exchangePairs) {
		display(exchangePairs);
	}
}
