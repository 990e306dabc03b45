package jcolumn;

public class ColumnConfigDialog
{
}
