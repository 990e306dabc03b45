package jclient;

import java.awt.Dimension;

/**
 * How a dialog of several panels arranges them (SplitLayout: two panels side by side above a
 * third, with a divider between the rows). The flags tell whether the panels are shown for the
 * first time and whether the dialog is compact; a strategy may ignore them.
 */
interface LayoutStrategy {

    /** Puts the panels of the dialog in place. */
    void layoutComponents(boolean initial, boolean compact);

    /** The size the dialog needs for its panels. */
    Dimension preferredSize(boolean initial, boolean compact);
}
