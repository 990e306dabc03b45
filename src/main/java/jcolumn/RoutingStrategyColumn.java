package jcolumn;

public class RoutingStrategyColumn extends OrderColumn
{
}
