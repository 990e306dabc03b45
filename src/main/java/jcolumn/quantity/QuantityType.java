package jcolumn.quantity;

public enum QuantityType
{
}
