package jcolumn.volatility;

public class RefFuturesColumn extends jcolumn.OrderColumn
{
}
