/*
 * Stand-in for an outside layout library that no registry serves: an absolute-position layout
 * manager. Each component sits where its XYConstraints put it; a width or height below zero takes
 * the component's preferred size. The container's preferred size is the given width and height
 * when set (above zero), else the extent of its components plus the container's insets.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {

	private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();
	private int width;
	private int height;

	public XYLayout() {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof XYConstraints) {
			constraints.put(comp, (XYConstraints) constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private Rectangle boundsOf(Component comp) {
		XYConstraints c = constraints.get(comp);
		if (c == null) {
			c = new XYConstraints(0, 0, -1, -1);
		}
		Dimension pref = comp.getPreferredSize();
		return new Rectangle(c.x, c.y, c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = 0;
			int h = 0;
			for (Component comp : parent.getComponents()) {
				if (comp.isVisible()) {
					Rectangle r = boundsOf(comp);
					w = Math.max(w, r.x + r.width);
					h = Math.max(h, r.y + r.height);
				}
			}
			return new Dimension(width > 0 ? width : w + in.left + in.right,
					height > 0 ? height : h + in.top + in.bottom);
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			for (Component comp : parent.getComponents()) {
				if (comp.isVisible()) {
					Rectangle r = boundsOf(comp);
					comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
				}
			}
		}
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
