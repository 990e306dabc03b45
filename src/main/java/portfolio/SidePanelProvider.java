package portfolio;

import java.awt.Component;

/**
 * A tab component that brings its own side panel into the details tab, and takes it back when the
 * tab is left.
 */
public interface SidePanelProvider
{
    Component getSidePanel();

    void releaseSidePanel();
}
