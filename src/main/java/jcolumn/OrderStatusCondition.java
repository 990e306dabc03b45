package jcolumn;

public class OrderStatusCondition
{
}
