package jcolumn.cross;

public class FacilitationPctColumn extends jcolumn.OrderColumn
{
}
