package jcolumn;

public class ColumnChooser
{
}
