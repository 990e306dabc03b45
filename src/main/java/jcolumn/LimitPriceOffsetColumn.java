package jcolumn;

public class LimitPriceOffsetColumn extends OrderColumn
{
}
