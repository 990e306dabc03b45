/*
 * Limits the instrument types the security selector offers; ChartContractTableModel sets it as the
 * selector's filter.
 */
package com.ib.chart.settings.gui;

import jclient.selectmenu.RePredicate;

import jfix.InstrumentType;

/**
 * Filters the security types offered during security selection.
 */
class SelectionFilter implements RePredicate {
    @Override
    public boolean accepts(final InstrumentType type) {
        boolean loop = ChartSettingsDialog.bypassFlag;
        InstrumentType rejectType = InstrumentType.COMPOSITE;
        
        if (!loop) {
            // Remove Composite
            if (type == rejectType) return false;

            // With the bypass flag clear, COMPOSITE has already been rejected, so the check below
            // now rejects BAG; with the flag set, only COMPOSITE is rejected.
            rejectType = InstrumentType.BAG;
        }
        
        //
        // Remove BAG(Strategy)
        // 
        if (type != rejectType) return true;

        return false;
    }
}
