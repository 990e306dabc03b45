/*
 * Adds and removes lot rows beneath SLB position rows in the page's OrderData table model. expand
 * inserts one LotRow per lot directly below the position row, firing an insert event and
 * registering each new row. collapse scans from the bottom and removes every LotRow whose lot
 * refers to the position's id, firing a delete event and unregistering it. refreshLotRows
 * collapses every expanded ticker row and then restores the selection that was present before.
 */
package jclient.page;

import java.util.List;

import feature.slb.SlbLot;

import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import brabeto.ExpandRequest;

public class SlbExpansionHandler {
    private final OrderData model;

    public SlbExpansionHandler(OrderData model) {
        this.model = model;
    }

    public void expand(ExpandRequest request) {
        Instrument2 position = request.getInstrument();
        // A non-SLB position, or an SLB position with an empty lot list, only logs a warning.
        if (position.getType() == InstrumentType.SLB &&
            !request.getLots().isEmpty()) {
            // Lots go directly below the position row in request order; for example, a position at
            // index 4 with three lots gets rows at 5, 6 and 7, because rowIdx advances after each
            // insert.
            int rowIdx = model.indexOf(position) + 1;
            for (SlbLot lot : (List<SlbLot>) request.getLots()) {
                LotRow lotRow = new LotRow(model, lot);
                lotRow.setPosition(position);
                model.getRows().insert(rowIdx, lotRow);
                // Each insert is announced right after it is made, so listeners see indices that
                // match the list at that moment.
                model.fireTableRowsInserted(rowIdx, rowIdx);
                model.registerRow(lotRow);
                rowIdx++;
            }
        } else {
            AdjustmentSettings.warn("Cannot expand non SLB position or position with no lots");
        }
    }

    public void collapse(Instrument2 position) {
        if (position.getType() != InstrumentType.SLB) {
            AdjustmentSettings.warn("Cannot collapse non SLB position");
            return;
        }
        // find corresponding lots using the position id
        for (int i = model.getRows().size() - 1; i >= 0; i--) {
            Object row = model.getRows().get(i);
            if (row instanceof LotRow) {
                LotRow lotRow = (LotRow) row;
                int goid = lotRow.getLot().getPositionId();
                if (goid == position.getId()) {
                    model.removeRowAt(i);
                    model.fireTableRowsDeleted(i, i);
                    model.unregisterRow(lotRow);
                }
            }
        }
    }

    public void refreshLotRows() {
        // Does nothing when the page's layout is fixed and holds column 431.
        if (model.getLayout().hasColumn(431) && model.getLayout().isFixed()) {
            return;
        }
        // The selection is saved before any rows are removed and is restored at the end.
        RowType[] rows = model.getSelectedRows();
        // Walking backwards means the lot rows removed below each visited row leave the indices
        // still to be visited unchanged.
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            RowType row = model.getRowAt(i);
            // Summary rows and rows with an empty position are skipped; only expanded ticker rows
            // are collapsed and marked as not expanded.
            if (row.isTickerRow() && !row.isSummaryRow()) {
                TickerRow tickerRow = (TickerRow) row;
                Instrument2 position = tickerRow.getOrder();
                if (!Instrument2.isEmpty(position)) {
                    if (tickerRow.isExpanded()) {
                        collapse(tickerRow.getOrder());
                        tickerRow.setExpanded(false);
                    }
                }
            }
        }
        model.setSelectedRows(rows);
    }
}
