package jcolumn.quantity;

public class QuantityTypeColumn extends jcolumn.OrderColumn
{
}
