package jcolumn.scale;

public class ScaleIncrementColumn extends jcolumn.OrderColumn
{
}
