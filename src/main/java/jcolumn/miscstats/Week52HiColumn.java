package jcolumn.miscstats;

public class Week52HiColumn extends jcolumn.TickerColumn
{
}
