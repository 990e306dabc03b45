package jcolumn.cross;

public class CrossOpenCloseColumn extends jcolumn.OrderColumn
{
}
