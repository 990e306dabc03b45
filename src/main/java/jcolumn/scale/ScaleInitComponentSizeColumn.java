package jcolumn.scale;

public class ScaleInitComponentSizeColumn extends jcolumn.OrderColumn
{
}
