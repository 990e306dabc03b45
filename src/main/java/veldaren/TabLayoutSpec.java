package veldaren;

import javax.swing.JTabbedPane;

/**
 * Where the tabs of a pane sit and how they behave when they do not fit on one row.
 */
public class TabLayoutSpec {
    /** Tabs on top, scrolling when they do not fit. */
    public static final TabLayoutSpec DEFAULT = new TabLayoutSpec(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

    private final int placement;
    private final int layoutPolicy;

    public TabLayoutSpec(final int placement, final int layoutPolicy) {
        this.placement = placement;
        this.layoutPolicy = layoutPolicy;
    }

    public int getPlacement() {
        return placement;
    }

    public int getLayoutPolicy() {
        return layoutPolicy;
    }

    /** Puts the placement and layout policy on the pane. */
    public void applyTo(final JTabbedPane pane) {
        pane.setTabPlacement(placement);
        pane.setTabLayoutPolicy(layoutPolicy);
    }
}
