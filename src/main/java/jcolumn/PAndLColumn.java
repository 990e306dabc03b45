package jcolumn;

public class PAndLColumn extends TickerColumn
{
}
