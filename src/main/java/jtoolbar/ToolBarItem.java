package jtoolbar;

import javax.swing.AbstractButton;

/**
 * An entry of a chart toolbar. See {@link ToolbarButton}.
 */
public interface ToolBarItem {

    AbstractButton getButton();
}
