package jcolumn.graphic;

public abstract class AbstractMultipleFaceColumn extends jcolumn.TickerColumn
{
}
