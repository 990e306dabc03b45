package jcolumn;

public class RoutedOrderIdColumn extends OrderColumn
{
}
