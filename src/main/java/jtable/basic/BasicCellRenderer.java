package jtable.basic;

/**
 * Label renderer of header and table cells.
 */
public class BasicCellRenderer extends TextRenderer {
}
