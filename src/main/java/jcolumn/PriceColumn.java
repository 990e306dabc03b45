package jcolumn;

public class PriceColumn extends OrderColumn
{
}
