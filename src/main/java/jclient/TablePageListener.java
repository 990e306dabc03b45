/*
 * Refreshes a table when a page event concerns the table's current page, found by comparing the
 * page keys with ==. When there is no current page, every event is ignored.
 */
package jclient;

import trader.common.page.CompressedViewListener;
import trader.common.page.PageEvent;

class TablePageListener implements CompressedViewListener {
    final CustomTable table;

    TablePageListener(CustomTable table2) {
        this.table = table2;
    }

    @Override
    public void onPageEvent(PageEvent event) {
        if (CustomTable.getCurrentPage(this.table) != null && event.getPageKey() == CustomTable.getCurrentPage(this.table).getKey()) {
            CustomTable.refreshPage(this.table);
        }
    }
}
