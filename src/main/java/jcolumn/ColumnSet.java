package jcolumn;

public class ColumnSet
{
}
