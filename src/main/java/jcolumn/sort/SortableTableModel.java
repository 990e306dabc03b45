package jcolumn.sort;

public interface SortableTableModel
{
}
