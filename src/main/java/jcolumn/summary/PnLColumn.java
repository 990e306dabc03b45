package jcolumn.summary;

public class PnLColumn extends jcolumn.AbstractPositionColumn
{
}
