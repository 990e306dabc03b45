package jcolumn.miscstats;

public class Week26LoColumn extends jcolumn.TickerColumn
{
}
