package jcolumn.cross;

public class CrossOptionAccountColumn extends jcolumn.OrderColumn
{
}
