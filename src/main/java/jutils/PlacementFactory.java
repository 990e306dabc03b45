package jutils;

import trader.tab.TabLayoutStrategy;

/** The placement of a page dropped on a frame: its tabs on top. */
public class PlacementFactory {

    public static TabLayoutStrategy create() {
        return TabLayoutStrategy.topPlacement;
    }
}
