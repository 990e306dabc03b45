package jcolumn.sort;

public interface SortableColumn
{
}
