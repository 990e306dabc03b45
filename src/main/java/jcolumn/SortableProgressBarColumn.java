package jcolumn;

public class SortableProgressBarColumn extends TickerColumn
{
}
