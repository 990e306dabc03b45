package solleza.data;

/**
 * Marks the rows of the leg tables of combo charts.
 */
public interface RowData {
}
