package jcolumn;

public class OrderTypeColumn extends OrderColumn
{
}
