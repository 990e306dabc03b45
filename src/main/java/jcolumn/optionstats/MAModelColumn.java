package jcolumn.optionstats;

public class MAModelColumn extends jcolumn.TickerColumn
{
}
