package jcolumn.composite;

public enum ColumnPart
{
}
