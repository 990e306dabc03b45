package toolkit.print;

/**
 * A table column that only has a use on the screen; printouts leave it out.
 */
public interface NonPrintableColumn {
}
