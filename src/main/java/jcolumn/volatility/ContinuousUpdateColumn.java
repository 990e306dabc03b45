package jcolumn.volatility;

public class ContinuousUpdateColumn extends jcolumn.OrderColumn
{
}
