/*
 * Required currency column whose cells take the text path: isApplicable is false, so renderCell
 * shows getDisplayText, where "BASE" becomes a total label.
 */
package jalrotor.marketvalue;

import jalrotor.CurrencyPosition;
import jalrotor.base.AccountTheme;

import java.awt.Component;

import jclient.AppContext;

import jtable.basic.BasicTable;

class MCurrencyColumn extends MarketValueColumn {
    @Override
	public boolean isApplicable() {
        return false;
    }

    MCurrencyColumn() {
        super("Currency", "M_Currency_Tip", 10, 0, 2);
    }

    @Override
	public String getDisplayText(CurrencyPosition ca) {
        String val = super.getDisplayText(ca);
        return CurrencyLabels.toTotalLabel(val);
    }

    @Override
	public void renderCell(BasicTable table, Object row, Component comp, boolean isSelected, boolean hasFocus) {
        super.renderCell(table, row, comp, isSelected, hasFocus);
        comp.setFont(AccountTheme.cellFont(AppContext.instance().getTableFont()));
    }

    @Override
	public boolean isRequired() {
        return true;
    }
}
