package jcolumn.sort;

public class ColumnFilter
{
}
