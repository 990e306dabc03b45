package jcolumn;

public class TotalQuantityColumn extends OrderColumn
{
}
