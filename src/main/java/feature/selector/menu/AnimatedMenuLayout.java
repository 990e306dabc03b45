/*
 * Animates a menu host's size over time while keeping it inside the usable area of the screen that
 * holds the main frame. onStart must run first, because it sets the screen bounds and the scroll
 * bar decision that every animate call reads. animate interpolates each tracked component, adds
 * the height changes to the host, then resizes either the enclosing window's root pane or the
 * parent panel. onFinish resets the scroll bar.
 */
package feature.selector.menu;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MenuHost;

import trader.workspace.predefined.ScreenLayout;
import trader.workspace.predefined.ScreenLayouts;

public abstract class AnimatedMenuLayout extends MenuLayoutBase {
	private int topY;
	private int maxHeight;
	/**
	 * Preferred width of the vertical scroll bar when the content is taller than maxHeight, else
	 * 0. It is added to the target width so the bar does not cover the items.
	 */
	private int scrollBarWidth = 0;
	private boolean scrolled = false;
	@Override
	protected int getTargetWidth() {
		return super.getTargetWidth() + scrollBarWidth;
	}
	@Override
	public JComponent getContentPanel() {
		return ((MenuHost) getTarget()).getContentPanel();
	}
	public AnimatedMenuLayout(MenuHost menu) {
		super(menu);
	}
	/**
	 * Heights are applied as deltas: each component's new interpolated height minus the height
	 * stored on the previous call is added to the host and content heights. The sizes kept in
	 * getCurrentSizes must therefore match what was last applied.
	 */
	@Override
	protected void animate(double time) {
		Object[] keys = getTargetSizes().keySet().toArray();
		Dimension activeDim = null;
		Dimension containerDim = new Dimension();
		Dimension currentDim = null;
		Dimension totalDim = null;
		JWindow activeWindow = (JWindow) SwingUtilities.getAncestorOfClass(JWindow.class, getTarget());
		Window window = SwingUtilities.getWindowAncestor(getTarget());
		Dimension scrollDim = getContentPanel().getSize();
		totalDim = ((MenuHost) getTarget()).getSize();
		for (int j=0;j<keys.length;++j) {
			JComponent com = (JComponent) keys[j];
			containerDim = (Dimension) getTargetSizes().get(com);
			activeDim = (Dimension) getCurrentSizes().get(com);
			if (activeDim == null) {   // never set yet: start from the full size, or from nothing at time 0
				activeDim = (isClosing() ? containerDim : ((time != 0) ? containerDim : new Dimension(0, 0)));
			}
			currentDim = getInterpolator().interpolate(containerDim, getContentPanel(), time);
			com.setPreferredSize(currentDim);
			// Width moves linearly; e.g. start 100, target 220 and time 0.25 give 100 + 120 * 0.25
			// = 130.
			int actWidth = (int) (getStartWidth() + (getTargetWidth() - getStartWidth()) * time);
			int actHeight = currentDim.height - activeDim.height;
			totalDim.width = actWidth;
			totalDim.height += actHeight;
			scrollDim.width = actWidth;
			scrollDim.height += actHeight;
			getCurrentSizes().put(com, currentDim);
		}
		getContentPanel().setSize(scrollDim);
		if (totalDim.height > maxHeight) {
			totalDim.height = maxHeight;
		}
		if (scrolled) {
			JScrollBar scrollBar = ((MenuHost) getTarget()).getScrollPane().getVerticalScrollBar();
			// The bar widens with time, e.g. width 16 at time 0.5 gives 8.
			int scrollWidth = (int) (scrollBarWidth * time);
			scrollBar.setPreferredSize(new Dimension(scrollWidth, scrollBar.getSize().height));
		}
		if (activeWindow != null) {
			JRootPane root = ((MenuHost) this.getTarget()).getRootPane();
			Point location = activeWindow.getLocation();
			Rectangle rect = root.getParent().getBounds();
			// If the bottom would pass the usable area, lift it; e.g. topY 0, maxHeight 800, y 700
			// and height 300 give y 500. That y is used only if it is not above topY, and any
			// overflow left is cut from the height below.
			if (location.y + totalDim.height > topY + maxHeight) {
				location.y = topY + maxHeight - totalDim.height;
				if (location.y >= topY) {
					rect.y = location.y;
				}
			}
			rect.height = (totalDim.height);
			rect.width = (totalDim.width);
			if (rect.height + rect.y > topY + maxHeight) {
				rect.height = topY + maxHeight - rect.y;
			}
			root.getParent().setBounds(rect);
			root.setBounds(rect);
			root.revalidate();
			root.getParent().validate();
			return;
		}
		JPanel menu = (JPanel) ((MenuHost) getTarget()).getParent();
		if (menu == null) {
			return;
		}
		Rectangle r = menu.getBounds();
		r.height = totalDim.height;
		r.width = totalDim.width;
		if (window != null) {
			// make sure it's on the screen
			Container parent = menu.getParent();
			Point pt = (parent == null) ? null : SwingUtilities.convertPoint(parent, menu.getLocation(), window);
			// Shift the menu up by its overflow past the window's bottom; e.g. window height 600,
			// menu at y 450 and height 200 move it up by 50.
			if (pt != null && (pt.y + totalDim.height) > window.getSize().height) {
				r.y -= pt.y + totalDim.height - window.getSize().height;
			}
		}
		// A negative y is clamped to 0 and the height shrinks by the same amount, so the bottom
		// edge stays where the shift put it.
		int diff = -r.y;
		if (diff > 0) {
			r.y = 0;
			r.height -= diff;
		}
		menu.setBounds(r);
		menu.revalidate();
	}
	/**
	 * Precomputes the screen bounds and the scroll decision; fixed-size hosts keep their current
	 * scroll bar policy.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		scrollBarWidth = 0;
		ScreenLayout preset = ScreenLayouts.getInstance().forBounds(AppContext.getInstance().getMainFrame().getBounds());
		int itemHeight;
		topY = preset.getUsableBounds().y;
		maxHeight = preset.getUsableBounds().height;
		if (!((MenuHost) getTarget()).isFixedSize()) {
			// Component 1's preferred height stands in for every item that usesItemHeight accepts,
			// so the content panel needs at least two children here.
			itemHeight = getContentPanel().getComponent(1).getPreferredSize().height;
			int total = 0;
			for (int j=0;j<getContentPanel().getComponentCount();++j) {
				JComponent com = (JComponent) getContentPanel().getComponent(j);
				if (com.isVisible()) {
					if (this.usesItemHeight(com)) {
						total += itemHeight;
					} else {
						total += com.getPreferredSize().height;
					}
				}
			}
			// Only visible components are counted. If their summed height exceeds maxHeight, the
			// scroll bar is allowed and its width is reserved for animate.
			if (total > maxHeight) {
				scrollBarWidth = ((MenuHost) getTarget()).getScrollPane().getVerticalScrollBar().getPreferredSize().width;
				scrolled = true;
				((MenuHost) getTarget()).getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			} else {
				((MenuHost) getTarget()).getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			}
		}
	}
	/**
	 * Clearing the preferred size lets the scroll bar return to the size its UI computes after
	 * animate changed it.
	 */
	@Override
	protected void onFinish() {
		super.onFinish();
		((MenuHost) getTarget()).getScrollPane().getVerticalScrollBar().setPreferredSize(null);
	}

}
