package jcolumn.sort;

public abstract class SortColumn
{
}
