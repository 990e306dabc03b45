package jcolumn;

public class ColumnsPanel
{
}
