package jcolumn.volatility;

public class DeltaNeutralOrderTypeColumn extends jcolumn.OrderColumn
{
}
