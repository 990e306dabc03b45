package jcolumn.cross;

public class CrossSettlingAccountColumn extends jcolumn.OrderColumn
{
}
