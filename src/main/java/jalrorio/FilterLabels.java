package jalrorio;

import java.util.ArrayList;

/**
 * The columns of a combination leg table, and the field names and labels that the leg filters
 * and tables share. Column names are leg field ids, so a leg gives the value of a column by name.
 */
@SuppressWarnings("serial")
public class FilterLabels extends ArrayList {
    /** Leg field ids; the same as {@link LegFields#IDS}. */
    public static final String[] NAMES = LegFields.IDS;

    /** The field ids under the name the futures panels use. */
    public static final String[] VALUES = NAMES;

    /** Header labels of the fields, index for index with NAMES. */
    public static final String[] LABELS = {
        "Action", "Ratio", "Description", "Type", "Expiry", "Strike", "Open/Close", "Symbol",
        "Sec Id", "Local Symbol", "Short Sale", "Currency", "Exchange", "Right", "Contract",
        "Multiplier"
    };

    /** The columns a user may edit in a leg table: the side and the ratio. */
    public static final String[] EDITABLE_COLUMNS = { NAMES[0], NAMES[1] };

    /** Columns for the given field indexes, each with the label of its field. */
    public static FilterLabels of(int[] fields, int width) {
        FilterLabels labels = new FilterLabels();
        for (int i = 0; i < fields.length; i++) {
            labels.add(new FilterColumn(NAMES[fields[i]], LABELS[fields[i]], width));
        }
        return labels;
    }

    /** The column name (leg field id) of the column at the index; leg tables use it as label. */
    public String getLabel(int index) {
        return ((FilterColumn) get(index)).getName();
    }
}
