package feature.clearing;

/**
 * The rows of a clearing table that the user checks: which rows can be toggled, which are
 * checked (highlighted) and which are shown bold.
 */
public interface ClearingRowSelector
{
    /**
     * True when the table's first column holds the check marks.
     */
    boolean hasCheckColumn();
    
    /**
     * True when a click on the row may toggle it; onCheck tells whether the click hit the check
     * column.
     */
    boolean isClickable(int row, boolean onCheck);
    
    void toggleRow(int row);
    
    void selectRow(int row);
    
    boolean isHighlighted(int row);
    
    boolean isBold(int row);
}
