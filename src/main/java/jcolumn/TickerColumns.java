package jcolumn;

public class TickerColumns extends Columns
{
}
