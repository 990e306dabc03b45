package jcolumn;

public class QuantityColumn extends OrderColumn
{
}
