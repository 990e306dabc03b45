package jcolumn.volatility;

public class DeltaNeutralAuxPriceColumn extends jcolumn.OrderColumn
{
}
