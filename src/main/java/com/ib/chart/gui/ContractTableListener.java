/*
 * Handles edits to a contract row of the chart's table. Picking a contract from a list passes it
 * straight to a ContractChangeHandler for the row's current contract. Typing a symbol opens a
 * contract menu, whose choice reaches that handler through a SecDefListener. Every row type is
 * accepted.
 */
package com.ib.chart.gui;

import jclient.AppContext;
import jclient.AppResources;
import jclient.Instrument2;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.RowType;
import jclient.MenuHost;

import cybezo.SecDefListener;

import trader.common.data.table.ContractRowHandler;
import trader.common.data.table.PricedRow;

class ContractTableListener
implements ContractRowHandler {
    final ChartPanel window;

    private ContractTableListener(ChartPanel window) {
        this.window = window;
    }

    @Override
    public boolean acceptsRow(RowType rowType) {
        return true;
    }

    @Override
    public void contractSelected(Instrument2 instrument2, RowType rowType) {
        Instrument2 instrument22 = rowType.getContract();
        ContractChangeHandler contractChangeHandler = new ContractChangeHandler(this.window, instrument22);
        contractChangeHandler.addSecDef(instrument2);
        // Focus is restored after the change attempt, whether or not the change was accepted.
        AppContext.getInstance().restoreFocus();
    }

    @Override
    public void symbolEntered(String string, RowType rowType) {
        Instrument2 instrument2 = rowType.getContract();
        ContractChangeHandler contractChangeHandler = new ContractChangeHandler(this.window, instrument2);
        // The row is cast to PricedRow, so any other row type fails here.
        PricedRow pricedRow = (PricedRow)rowType;
        if (ChartPanel.bailoutFlag == 0) {
            pricedRow.setSymbolText(string);
            // When showContractMenu returns true, the typed text is kept; otherwise, or when the
            // flag is nonzero, the text is cleared below.
            if (MenuHost.showContractMenu(string, AppResources.defaultSettings, new SecDefListener(this.window.getConnection(), contractChangeHandler), this.window.getMenuAnchor(), ContractMenuFlavour.DEFAULT)) {
                return;
            }
        }
        pricedRow.setSymbolText((String) null);
    }

    ContractTableListener(ChartPanel window, ChartPanelBuilder builder) {
        this(window);
    }
}
