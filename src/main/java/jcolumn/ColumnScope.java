package jcolumn;

public enum ColumnScope
{
}
