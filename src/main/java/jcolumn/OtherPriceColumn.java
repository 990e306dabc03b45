package jcolumn;

public class OtherPriceColumn extends OrderColumn
{
}
