package jcolumn.cross;

public class CrossQuantityColumn extends jcolumn.OrderColumn
{
}
