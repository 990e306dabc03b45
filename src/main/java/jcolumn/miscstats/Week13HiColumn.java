package jcolumn.miscstats;

public class Week13HiColumn extends jcolumn.TickerColumn
{
}
