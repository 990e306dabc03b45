package jcolumn.history;

public class CompletedOrderTimeColumn extends jcolumn.OrderColumn
{
}
