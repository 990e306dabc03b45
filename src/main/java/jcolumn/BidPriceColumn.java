package jcolumn;

public class BidPriceColumn extends TickerColumn
{
}
