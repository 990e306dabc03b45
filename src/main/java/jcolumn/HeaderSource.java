package jcolumn;

/**
 * An order column that names its header after the order; the same as OrderHeaderColumn.
 */
public interface HeaderSource extends OrderHeaderColumn
{
}
