package jcolumn;

public class ReservedSizeColumn extends OrderColumn
{
}
