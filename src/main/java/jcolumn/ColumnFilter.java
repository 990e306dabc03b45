package jcolumn;

public interface ColumnFilter
{
}
