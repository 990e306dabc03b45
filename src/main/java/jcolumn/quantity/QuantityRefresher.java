package jcolumn.quantity;

public class QuantityRefresher
{
}
