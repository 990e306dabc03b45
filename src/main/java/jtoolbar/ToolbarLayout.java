/*
 * Places up to two components taken from the MenuConfig in one row: the first component at the
 * left inset, then the second button right after it, each at its preferred width. Both share one
 * height, the larger of their preferred heights and the parent's inner height. The size methods
 * add the widths and take the tallest height plus insets. With MenuConfig.enabled clear, a missing
 * component counts as zero.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class ToolbarLayout implements LayoutManager {
	final MenuConfig config;

	public ToolbarLayout(MenuConfig menuConfig) {
		config = menuConfig;
	}

	/**
	 * Components are read from the config, so registration through the container is ignored.
	 */
	public void addLayoutComponent(String key, Component component) {
	}

	public void removeLayoutComponent(Component component) {
	}

	public void layoutContainer(Container parent) {
		final boolean m = MenuConfig.enabled;
		Insets insets = parent.getInsets();
		int s1, s2, t;
		s1 = (!m) ? (MenuConfig.firstComponent(config) == null) ? 0 : MenuConfig.firstComponent(config).getPreferredSize().height : MenuConfig.firstComponent(config).getPreferredSize().height;
		s2 = (!m) ? (MenuConfig.secondButton(config) == null) ? 0 : MenuConfig.secondButton(config).getPreferredSize().height : MenuConfig.secondButton(config).getPreferredSize().height;
		// Example: preferred heights 22 and 24 in a 30-pixel parent with 2-pixel top and bottom
		// insets give max(22, 24, 26) = 26.
		t = Math.max(Math.max(s1, s2), parent.getHeight() - (insets.top + insets.bottom));
		int x = insets.left;
		Component c = MenuConfig.firstComponent(config);
		if (!m) {
			if (c != null) {
				MenuConfig.firstComponent(config).setBounds(x, insets.top, MenuConfig.firstComponent(config).getPreferredSize().width, t);
				x += MenuConfig.firstComponent(config).getPreferredSize().width;
			}
			c = MenuConfig.secondButton(config);
		}
		if (!m) {
			if (c == null) {
				return;
			}
			c = MenuConfig.secondButton(config);
		}
		c.setBounds(x, insets.top, MenuConfig.secondButton(config).getPreferredSize().width, t);
	}

	public Dimension minimumLayoutSize(Container parent) {
		final boolean m = MenuConfig.enabled;
		Insets insets = parent.getInsets();
		int width, height, s1, s2, t, u;
		width = insets.left + insets.right;
		height = insets.top + insets.bottom;
		s1 = (!m) ? (MenuConfig.firstComponent(config) == null) ? 0 : MenuConfig.firstComponent(config).getMinimumSize().width : MenuConfig.firstComponent(config).getMinimumSize().width;
		s2 = (!m) ? (MenuConfig.secondButton(config) == null) ? 0 : MenuConfig.secondButton(config).getMinimumSize().width : MenuConfig.secondButton(config).getMinimumSize().width;
		// Example: 2-pixel insets all round with minimum widths 30 and 20 give 4 + 30 + 20 = 54.
		t = width + s1 + s2;
		// If both components are absent, the height is 0 rather than the inset total, because a
		// missing component contributes 0 before insets are added.
		s1 = (!m) ? (MenuConfig.firstComponent(config) == null) ? 0 : height + MenuConfig.firstComponent(config).getMinimumSize().height : height + MenuConfig.firstComponent(config).getMinimumSize().height;
		s2 = (!m) ? (MenuConfig.secondButton(config) == null) ? 0 : height + MenuConfig.secondButton(config).getMinimumSize().height : height + MenuConfig.secondButton(config).getMinimumSize().height;
		// Continuing the example, minimum heights 20 and 22 give max(24, 26) = 26.
		u = Math.max(s1, s2);
		return new Dimension(t, u);
	}

	/**
	 * Uses the same arithmetic as minimumLayoutSize but over preferred sizes, so the widths
	 * layoutContainer assigns add up to this width.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		final boolean m = MenuConfig.enabled;
		Insets insets = parent.getInsets();
		int width, height, s1, s2, t, u;
		width = insets.left + insets.right;
		height = insets.top + insets.bottom;
		s1 = (!m) ? (MenuConfig.firstComponent(config) == null) ? 0 : MenuConfig.firstComponent(config).getPreferredSize().width : MenuConfig.firstComponent(config).getPreferredSize().width;
		s2 = (!m) ? (MenuConfig.secondButton(config) == null) ? 0 : MenuConfig.secondButton(config).getPreferredSize().width : MenuConfig.secondButton(config).getPreferredSize().width;
		t = width + s1 + s2;
		s1 = (!m) ? (MenuConfig.firstComponent(config) == null) ? 0 : height + MenuConfig.firstComponent(config).getPreferredSize().height : height + MenuConfig.firstComponent(config).getPreferredSize().height;
		s2 = (!m) ? (MenuConfig.secondButton(config) == null) ? 0 : height + MenuConfig.secondButton(config).getPreferredSize().height : height + MenuConfig.secondButton(config).getPreferredSize().height;
		u = Math.max(s1, s2);
		return new Dimension(t, u);
	}
}
