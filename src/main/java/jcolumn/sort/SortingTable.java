package jcolumn.sort;

public interface SortingTable
{
}
