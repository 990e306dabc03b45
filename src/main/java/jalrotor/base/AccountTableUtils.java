package jalrotor.base;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jalrotor.SecondaryActionHandler;

import jalrotor.portfolio.PortfolioKey;

/**
 * Helpers shared by the account window's portfolio tables.
 */
public class AccountTableUtils {

    /**
     * The name a table keeps its settings under: the base name, then the account type's name and
     * the table's key where they are given, joined by '.'. The unnamed DEFAULT type adds nothing.
     */
    public static String tableName(String baseName, SecondaryActionHandler accountType, PortfolioKey key) {
        StringBuffer sb = new StringBuffer(baseName);
        if (accountType != null && accountType.getName() != null && accountType.getName().length() > 0) {
            sb.append('.').append(accountType.getName());
        }
        if (key != null) {
            sb.append('.').append(key.getColumnKey());
        }
        return sb.toString();
    }

    /**
     * Sets up a table as the account views show it: colours of the account theme, no grid,
     * several rows selectable, columns not reorderable.
     */
    public static void configure(JTable table) {
        table.setForeground(AccountTheme.FOREGROUND);
        table.setBackground(AccountTheme.BACKGROUND);
        table.setShowGrid(false);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        if (table.getTableHeader() != null) {
            table.getTableHeader().setReorderingAllowed(false);
        }
    }

    /** Whether the event may bring up a tooltip; see {@link AccountViewPanel#isTooltipEvent}. */
    public static boolean acceptsToolTip(MouseEvent e) {
        return AccountViewPanel.isTooltipEvent(e);
    }
}
