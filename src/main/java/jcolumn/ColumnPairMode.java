package jcolumn;

public enum ColumnPairMode
{
}
