/*
 * Filter strategy for option contracts that is keyed on the type column. matchesRegion admits only
 * options, and getValue exposes a contract's expiry for the one column case it maps. accepts
 * requires the filter row of every listed column to match. Because accepts loops over getColumns()
 * rather than COLUMNS, a subclass that overrides getColumns changes which rows are checked.
 */
package jalrorio.strategy.filter;

import jalrorio.Context;
import jalrorio.SelectionInfo;

import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;

public class ExpiryFilter extends FilterStrategy {
    private static final ColumnIdEnum[] COLUMNS = { Column2.TYPE};

    @Override
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected boolean matchesRegion(InstrumentType type, Context context) {
        return (type == InstrumentType.OPTION);
    }

    @Override
    public Object getValue(Contract definition, ColumnIdEnum columnId, boolean isPercentage) {
        // The column id's ordinal indexes a lookup table, and only an entry of 1 yields a value;
        // any other entry returns null.
        final int column = ExpiryFilterCases.itemsByTag[columnId.ordinal()];
        switch (column) {
            case 1:
                return definition.getValue(ColumnIdEnum.EXPIRY, isPercentage);
        }
        return null;
    }

    @Override
    public boolean accepts(SelectionInfo info, Contract definition) {
        for (int i = 0; i < getColumns().length; i++) {
            final FilterRow row = info.getSpec().getDefinitions().getRow(getColumns()[i]);
            if (definition == null) {
                return false;
            }
            if (row == null) {
                return false;
            }
            if (!row.matches(definition)) {
                return false;
            }
        }
        return true;
    }
}
