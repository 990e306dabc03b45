package jcolumn;

public class AskPriceColumn extends TickerColumn
{
}
