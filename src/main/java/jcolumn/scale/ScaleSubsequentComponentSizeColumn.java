package jcolumn.scale;

public class ScaleSubsequentComponentSizeColumn extends jcolumn.OrderColumn
{
}
