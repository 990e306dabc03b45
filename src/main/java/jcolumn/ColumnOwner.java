package jcolumn;

public class ColumnOwner
{
}
