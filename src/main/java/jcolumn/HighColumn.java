package jcolumn;

public class HighColumn extends TickerColumn
{
}
