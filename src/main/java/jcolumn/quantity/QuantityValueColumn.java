package jcolumn.quantity;

public class QuantityValueColumn extends jcolumn.OrderColumn
{
}
