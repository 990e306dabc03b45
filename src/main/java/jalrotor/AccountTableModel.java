/*
 * Presents a MarginStatus as a 2 by 3 table: a row-label column, then current and
 * portfolio-margining values, with rows for margin and excess liquidity. Cells are computed from
 * the status on every call, each being a formatted amount followed by the status label.
 */
package jalrotor;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

class AccountTableModel extends AbstractTableModel {

    public AccountTableModel(jfix.MarginStatus marginstatus) {
        summary = marginstatus;
    }

    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        return 2;
    }

    /**
     * Column 0 gives the row name; the column is then shifted down by one, so column 1 picks
     * current margin or excess by row and column 2 picks the portfolio-margining pair. For
     * getValueAt(1, 2), j becomes 1, so k is set to i (1), which returns the PM excess.
     */
    public Object getValueAt(int i, int j) {
        int k = j;
        if(!AccountColumn.flagged) {
            if(k == 0)
                return rowNames[i];
            j--;
            k = j;
        }
        if(!AccountColumn.flagged) {
            if(k == 0) {
                if(i == 0)
                    return jutils.AdjustmentSettings.formatAmount(summary.getCurrentMargin()) + " " + summary.getLabel();
                else
                    return jutils.AdjustmentSettings.formatAmount(summary.getCurrentExcess()) + " " + summary.getLabel();
            }
            k = i;
        }
        if(k == 0)
            return jutils.AdjustmentSettings.formatAmount(summary.getPmMargin()) + " " + summary.getLabel();
        else
            return jutils.AdjustmentSettings.formatAmount(summary.getPmExcess()) + " " + summary.getLabel();
    }

    @Override
    public String getColumnName(int i) {
        return columnNames[i];
    }

    private final jfix.MarginStatus summary;
    /**
     * The first name is blank because column 0 holds the row labels.
     */
    private static final String columnNames[] = {
        "", Language.translate("Current"), Language.translate("WithPortfolioMargining")
    };
    private static final String rowNames[] = {
        Language.translate("Margin"), Language.translate("Excess_Liquidity")
    };
}
