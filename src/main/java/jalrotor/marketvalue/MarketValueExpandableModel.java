/*
 * Expandable table model that wraps the inner MarketValueModel and restyles every cell with the
 * account theme.
 */
package jalrotor.marketvalue;

import jalrotor.base.AccountTheme;

import java.awt.Component;

import javax.swing.JTable;

import belvalio.IContentProvider;

import jtable.basic.BasicTable;
import jtable.basic.CellPainter;

class MarketValueExpandableModel extends jtable.expandable.ExpandableTableModel {
    MarketValueExpandableModel(IContentProvider bookkeeper, String tableName, jtable.expandable.ExpandHandler expandHandler, BasicTable tm, jtable.expandable.RowKeyProvider keyProvider) {
        super(bookkeeper, tableName, expandHandler, tm, keyProvider);
    }

    @Override
    public void decorateCell(JTable table, Component comp, int row, int column, boolean isSubscribed, boolean isSelected) {
        super.decorateCell(table, comp, row, column, isSubscribed, isSelected);
        comp.setBackground(AccountTheme.BACKGROUND);
        applyRowStyle(comp, row, column, isSubscribed);
        applyCellStyle(comp, row, column, isSubscribed, isSelected);
        CellPainter.paintSelection(table, this, comp, AccountTheme.HIGHLIGHT, row, column, isSubscribed, isSelected);
    }

}
