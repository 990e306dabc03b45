package jcolumn.cross;

public class CrossSettlingFirmColumn extends jcolumn.OrderColumn
{
}
