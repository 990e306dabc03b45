package jcolumn.volatility;

public class ReferencePriceTypeColumn extends jcolumn.OrderColumn
{
}
