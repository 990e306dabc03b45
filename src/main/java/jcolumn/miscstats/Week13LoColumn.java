package jcolumn.miscstats;

public class Week13LoColumn extends jcolumn.TickerColumn
{
}
