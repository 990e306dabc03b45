package jcolumn.sort;

public class SortState
{
}
