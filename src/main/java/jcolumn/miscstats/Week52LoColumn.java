package jcolumn.miscstats;

public class Week52LoColumn extends jcolumn.TickerColumn
{
}
