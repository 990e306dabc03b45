package jcolumn.namedef;

public class OrderDefaultColumn extends jcolumn.OrderColumn
{
}
