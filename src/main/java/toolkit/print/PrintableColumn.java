package toolkit.print;

/**
 * A column that is drawn for the screen alone (such as the drill-down signs of a tree table), so
 * printouts of its table leave it out.
 */
public interface PrintableColumn extends NonPrintableColumn {
}
