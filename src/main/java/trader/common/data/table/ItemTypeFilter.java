/*
 * Accepts only rows whose order is a SubInstrument; a null order fails instanceof and is rejected.
 */
package trader.common.data.table;

import jclient.SubInstrument;
import jclient.ItemFilter;
import jclient.RowType;

class ItemTypeFilter implements ItemFilter {

    public boolean accepts(RowType rowtype) {
        if(rowtype.getOrder() instanceof SubInstrument)
            return true;
        return false;
    }

}
