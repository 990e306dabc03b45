/*
 * Records each section range passed to collectRange into two caller-owned maps, keyed by the id of
 * the start row's LabelColumn from TicketOrderSorter.rowAtAccessor: groupStarts gets the start
 * index, and groups gets the ordinals of the non-null rows after the start row, up to end.
 */
package jcolumn.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.RowType;

import jtable.basic.RowVector;

import veldaren.table.LabelColumn;

class GroupCollector implements SectionCallback {
    final RowVector rows;
    final Map groupStarts;
    final Map groups;
    final TicketOrderSorter owner;

    GroupCollector(TicketOrderSorter _owner, RowVector _rows, Map _groupStarts, Map _groups) {
        owner = _owner;
        rows = _rows;
        groupStarts = _groupStarts;
        groups = _groups;
    }

    public void collectRange(int start, int end) {
        LabelColumn ticketRow = TicketOrderSorter.rowAtAccessor(owner, rows, start);
        // A missing start row is keyed as 0, so later ranges with no start row replace the entries
        // of earlier ones.
        int ticketId = (ticketRow == null ? 0 : ticketRow.getId());
        List allIds = new ArrayList();
        groupStarts.put(ticketId, start);
        groups.put(ticketId, allIds);
        for (int i=start + 1 ; i<end ; i++) {
            RowType r = (RowType) rows.get(i);
            if (r == null) {
                continue;
            }
            allIds.add(r.getOrdinal());
        }
    }
}
