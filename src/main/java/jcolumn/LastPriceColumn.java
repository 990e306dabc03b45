package jcolumn;

public class LastPriceColumn extends TickerColumn
{
}
