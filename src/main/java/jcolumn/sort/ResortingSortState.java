package jcolumn.sort;

public interface ResortingSortState
{
}
