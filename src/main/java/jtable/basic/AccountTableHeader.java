package jtable.basic;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

/**
 * Header of the account tables, whose column tips follow the user settings.
 */
public class AccountTableHeader extends BasicTableHeader {

    /**
     * Column tips as the saved settings hold them.
     */
    public static boolean columnTips = true;

    /**
     * Column tips as the settings dialog last applied them.
     */
    public static boolean columnTipsEnabled = true;

    public AccountTableHeader() {
        super();
    }

    public AccountTableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }

    /**
     * No tip while column tips are switched off.
     */
    public String getToolTipText(MouseEvent event) {
        if (!columnTips || !columnTipsEnabled) {
            return null;
        }
        return super.getToolTipText(event);
    }
}
