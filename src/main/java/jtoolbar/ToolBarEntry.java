package jtoolbar;

import javax.swing.AbstractButton;

/**
 * An entry of a chart toolbar that belongs to a group. See {@link ToolbarButton}.
 */
public interface ToolBarEntry extends ToolBarItem {

    AbstractButton getButton();
}
