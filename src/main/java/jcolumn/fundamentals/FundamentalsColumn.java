package jcolumn.fundamentals;

public class FundamentalsColumn extends jcolumn.TickerColumn
{
}
