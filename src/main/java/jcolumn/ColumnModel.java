package jcolumn;

public interface ColumnModel
{
}
