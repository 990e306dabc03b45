/*
 * Checks which column list FilteredParams.getOrder returns for the security-type selection of a
 * FilterRows built from an AAA stock and an AAA option. With nothing selected it is the default
 * columns, with index 0 selected the base columns, and with indices 0 and 1 the extended columns.
 * One FilteredParams is asked again after each change, so getOrder reads the current selection on
 * every call.
 */
package jalrorio.strategy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.DefList;
import elrelin.FilterRows;
import jfix.InstrumentType;

public class FilteredParamsTest {

    private static Contract contract(String symbol, InstrumentType type) {
        Contract c = new Contract();
        c.setSymbol(symbol);
        c.setSecType(type);
        return c;
    }

    @Test
    public void oneChosenSecurityTypeShowsTheOptionParametersOnlyAndTwoPutTheStocksFirst() {
        DefList defs = new DefList();
        defs.add(contract("AAA", InstrumentType.STOCK));
        defs.add(contract("AAA", InstrumentType.OPTION));
        FilterRows rows = new FilterRows();
        // Rebuilt with STOCK as the type and false as the flag; the security-type row then lists
        // the two types.
        rows.rebuild(defs, InstrumentType.STOCK, false);
        FilteredParams params = new FilteredParams(new ColumnSource());

        assertEquals(ColumnSource.getDefaultColumns(), params.getOrder(rows));
        rows.getRows().getRow(ColumnIdEnum.SEC_TYPE).getList().setSelectedIndex(0);
        assertEquals(ColumnSource.getBaseColumns(), params.getOrder(rows));
        // setSelectionInterval(0, 1) selects both entries, replacing the single selection made
        // before.
        rows.getRows().getRow(ColumnIdEnum.SEC_TYPE).getList().setSelectionInterval(0, 1);
        assertEquals(ColumnSource.getExtendedColumns(), params.getOrder(rows));
    }
}
