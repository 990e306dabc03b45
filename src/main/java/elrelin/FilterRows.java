package elrelin;

import jfix.InstrumentType;

/**
 * Builds one filter row per column that applies to the instrument type, filled with the value of
 * each definition, and tests definitions against the rows in order.
 */
public class FilterRows {
    
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[] {
        ActionResult.SYMBOL,
        ActionResult.UNDERLYING,
        ActionResult.SEC_TYPE,
        ActionResult.RIGHT,
        ActionResult.COMPANY_NAME,
        ActionResult.EXPIRY,
        ActionResult.MULTIPLIER,
        ActionResult.EXCHANGE,
        ActionResult.CURRENCY,
        ActionResult.PRIMARY_EXCHANGE,
        ActionResult.TRADING_CLASS,
        ActionResult.INDUSTRY
    };
    
    protected ColumnList rows = new ColumnList();
    
    private boolean includeHidden;

    public ColumnList getRows() {
        return rows;
    }

    /**
     * Old rows are cleared first, so rows from an earlier build never remain beside the new ones.
     */
    public final void rebuild(DefList def, InstrumentType it, boolean h) {
        rows.clear();
        buildRows(def, it, h);
    }

    private void buildRows(DefList def, InstrumentType type, boolean includeHidden) {
        // Kept so applyValueToEmpty reads values with the same hidden setting as the last build.
        this.includeHidden = includeHidden;
        for (int i=0; i < getColumns().length; i++) {
            ColumnIdEnum f = getColumns()[i];
            // Skip columns that do not apply to the instrument type.
            if (f != ActionResult.LEGS && type == InstrumentType.COMBO) continue;
            if (f == ActionResult.INDUSTRY && (type == InstrumentType.OPTION || type == InstrumentType.FUTURE || type == InstrumentType.FOREX || type == InstrumentType.INDEX)) {
                continue;
            }
            if (f == ActionResult.COMPANY_NAME && type.isDerivative()) continue;
            if (f == ActionResult.RIGHT && type != InstrumentType.OPTION) continue;
            if (f == ActionResult.UNDERLYING && !type.isDerivative()) continue;
            if (f == ActionResult.LEGS && type != InstrumentType.COMBO) continue;
            if (f == ActionResult.EXPIRY && !type.isDerivative()) continue;
            if (f == ActionResult.MULTIPLIER && !type.isDerivative()) continue;
            RenderingParams row = createRow(getColumns()[i], includeHidden);
            for (int j=0; j < def.size(); j++) {
                ChartState d = (ChartState)def.get(j);
                row.addValue(d.getValue(row.getColumn(), includeHidden));
            }
            rows.addColumn(row);
        }
        // Lists and selections are refreshed only after every row has been added and filled with
        // all values.
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            row.updateList();
            row.updateSelection();
        }
    }

    /**
     * Only rows with no selected value get defaults; a row with a selection keeps it.
     */
    public void fillEmptyDefaults() {
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.fillDefaults();
            }
        }
    }

    public void applyValueToEmpty(ChartState d) {
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.addValue(d.getValue(row.getColumn(), includeHidden));
            }
        }
    }

    /**
     * Rows with a selection keep their values; the others are emptied and their lists refreshed.
     */
    public void resetEmpty() {
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            if (row.getList().getSelectedValue() == null) {
                row.clearValues();
                row.updateList();
            }
        }
    }

    protected ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }

    /**
     * Hook so subclasses can supply their own row type for a column.
     */
    protected RenderingParams createRow(ColumnIdEnum f, boolean includeHidden) {
        return new RenderingParams(f, includeHidden);
    }

    protected void attachView(FilterView view) {
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            row.setView(view);
        }
    }

    public final boolean matchesAll(ChartState d) {
        return acceptsExcept(d, null);
    }

    /**
     * Determines if the {@link ChartState} matches the conditions.
     *
     * @param d the instrument to be tested.
     * @param last if not <code>null</code>, the last {@link RenderingParams}
     * to be tested; the rows after it are not tested.
     */
    public boolean acceptsExcept(ChartState d, RenderingParams last) {
        // Rows are tested in list order and `last` is itself tested before stopping; a null or
        // absent `last` tests every row.
        for (int i=0; i < rows.size(); i++) {
            RenderingParams row = (RenderingParams)rows.get(i);
            if (!(row.accepts(d))) return false;
            if (row == last) break;
        }
        return true;
    }
    
    public final void refreshRows() {
        for (int i=0; i < rows.size(); i++) {
            ((RenderingParams)rows.get(i)).refresh();
        }
    }

}
