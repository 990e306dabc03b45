package jcolumn.graphic;

public abstract class RangeColumn extends jcolumn.TickerColumn
{
}
