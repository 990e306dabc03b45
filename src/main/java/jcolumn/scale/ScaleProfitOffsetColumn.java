package jcolumn.scale;

public class ScaleProfitOffsetColumn extends jcolumn.OrderColumn
{
}
