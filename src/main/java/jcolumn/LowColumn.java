package jcolumn;

public class LowColumn extends TickerColumn
{
}
