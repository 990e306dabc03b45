/*
 * Adds three columns, by numeric id and in this fixed order, to the given column set for the
 * blotter preset.
 */
package feature.blotter;

import jcolumn.ColumnPreset;
import jcolumn.Columns;

class BlotterColumns extends ColumnPreset {

    BlotterColumns(String name, int[] columns, int[] preferredWidths) {
        super(name, columns, preferredWidths);
    }

    @Override
    public void addColumns(Columns columns) {
        columns.addById(3306);
        columns.addById(3304);
        columns.addById(3293);
    }
}
