package jclient;

import javax.swing.Icon;

/**
 * Supplies the icon of an IconLabel; it is read again on each look-and-feel change.
 */
interface IconSource {

    Icon getIcon();
}
