package jcolumn.miscstats;

public class AverageVolumeColumn extends jcolumn.TickerColumn
{
}
