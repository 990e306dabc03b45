package jcolumn.miscstats;

public class Week26HiColumn extends jcolumn.TickerColumn
{
}
