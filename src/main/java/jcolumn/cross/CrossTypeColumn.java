package jcolumn.cross;

public class CrossTypeColumn extends jcolumn.OrderColumn
{
}
