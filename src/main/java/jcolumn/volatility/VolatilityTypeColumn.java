package jcolumn.volatility;

public class VolatilityTypeColumn extends jcolumn.OrderColumn
{
}
