package jcolumn;

public class DividendsColumn extends TickerColumn
{
}
