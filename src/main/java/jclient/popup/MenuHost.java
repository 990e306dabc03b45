package jclient.popup;

import trader.common.RowFilter;

/**
 * A popup menu of this package that is registered while in use and released when done.
 */
public interface MenuHost extends RowFilter {
}
