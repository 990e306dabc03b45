package jcolumn.volatility;

public class HedgingContractColumn extends jcolumn.OrderColumn
{
}
