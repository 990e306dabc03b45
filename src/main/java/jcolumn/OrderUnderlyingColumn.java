package jcolumn;

public class OrderUnderlyingColumn extends OrderColumn
{
}
