/*
 * Holds one FilterRow per applicable filter column and tests contracts against them. rebuild
 * clears the rows and keeps only the columns that fit the instrument type. It loads every
 * contract's value into each row, then refreshes each row's list and selection. A contract matches
 * when every row accepts it, checked in row order. The helpers that act on empty rows treat a row
 * as empty when its list has no selected value.
 */
package elrelin;

import jfix.InstrumentType;

public class FilterRows {
    
    /**
     * Default column order; rows are built in this order, so acceptsExcept also tests them in it.
     */
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[] {
        ColumnIdEnum.SYMBOL,
        ColumnIdEnum.UNDERLYING,
        ColumnIdEnum.SEC_TYPE,
        ColumnIdEnum.RIGHT,
        ColumnIdEnum.COMPANY_NAME,
        ColumnIdEnum.EXPIRY,
        ColumnIdEnum.MULTIPLIER,
        ColumnIdEnum.EXCHANGE,
        ColumnIdEnum.CURRENCY,
        ColumnIdEnum.PRIMARY_EXCHANGE,
        ColumnIdEnum.TRADING_CLASS,
        ColumnIdEnum.INDUSTRY
    };
    
    protected ColumnList rows = new ColumnList();
    
    /**
     * Remembered from the last build so applyValueToEmpty reads values with the same hidden
     * setting.
     */
    private boolean includeHidden;

    public ColumnList getRows() {
        return rows;
    }

    public ColumnList getDefinitions() {
        return rows;
    }

    public ColumnList getRowFilters() {
        return rows;
    }

    public final void rebuild(DefList def, InstrumentType it, boolean h) {
        rows.clear();
        buildRows(def, it, h);
    }

    private void buildRows(DefList def, InstrumentType type, boolean includeHidden) {
        this.includeHidden = includeHidden;
        for (int i=0; i < getColumns().length; i++) {
            ColumnIdEnum f = getColumns()[i];
            // Skip columns that do not apply to the instrument type.
            if (f != ColumnIdEnum.LEGS && type == InstrumentType.COMBO) continue;
            if (f == ColumnIdEnum.INDUSTRY && (type == InstrumentType.OPTION || type == InstrumentType.FUTURE || type == InstrumentType.FOREX || type == InstrumentType.INDEX)) {
                continue;
            }
            if (f == ColumnIdEnum.COMPANY_NAME && type.isDerivative()) continue;
            if (f == ColumnIdEnum.RIGHT && type != InstrumentType.OPTION) continue;
            if (f == ColumnIdEnum.UNDERLYING && !type.isDerivative()) continue;
            if (f == ColumnIdEnum.LEGS && type != InstrumentType.COMBO) continue;
            if (f == ColumnIdEnum.EXPIRY && !type.isDerivative()) continue;
            if (f == ColumnIdEnum.MULTIPLIER && !type.isDerivative()) continue;
            FilterRow row = createRow(getColumns()[i], includeHidden);
            for (int j=0; j < def.size(); j++) {
                Contract d = (Contract)def.get(j);
                row.addValue(d.getValue(row.getColumn(), includeHidden));
            }
            rows.addColumn(row);
        }
        // Lists and selections are updated only after every row holds all contract values.
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            row.updateList();
            row.updateSelection();
        }
    }

    public void fillEmptyDefaults() {
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.fillDefaults();
            }
        }
    }

    /**
     * Adds the contract's value only to rows with nothing selected; rows with a selection keep
     * their values.
     */
    public void applyValueToEmpty(Contract d) {
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.addValue(d.getValue(row.getColumn(), includeHidden));
            }
        }
    }

    /**
     * Empty rows lose all their values and show an empty list until rebuild or applyValueToEmpty
     * refills them.
     */
    public void resetEmpty() {
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.clearValues();
                row.updateList();
            }
        }
    }

    protected ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }

    protected FilterRow createRow(ColumnIdEnum f, boolean includeHidden) {
        return new FilterRow(f, includeHidden);
    }

    protected void attachView(FilterView view) {
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            row.setView(view);
        }
    }

    public final boolean matchesAll(Contract d) {
        // A null last never equals a row, so every row is tested.
        return acceptsExcept(d, null);
    }

    /**
     * Determines if the {@link Contract} matches the conditions.
     *
     * @param d the instrument to be tested.
     * @param last if not <code>null</code>, the last {@link FilterRow}
     * to be tested; the rows after it are not tested.
     */
    public boolean acceptsExcept(Contract d, FilterRow last) {
        // Stops at the first rejecting row; last itself is still tested. With rows A, B, C and
        // last = B, C is skipped; with no rows the result is true.
        for (int i=0; i < rows.size(); i++) {
            FilterRow row = (FilterRow)rows.get(i);
            if (!(row.accepts(d))) return false;
            if (row == last) break;
        }
        return true;
    }
    
    public final void refreshRows() {
        for (int i=0; i < rows.size(); i++) {
            ((FilterRow)rows.get(i)).refresh();
        }
    }

}
