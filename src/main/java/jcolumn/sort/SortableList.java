package jcolumn.sort;

public class SortableList
{
}
