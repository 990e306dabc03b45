package jtable.layout;

import jcolumn.Layout;

/**
 * A table model that shows a column layout.
 */
public interface LayoutProvider {

    Layout getLayout();
}
