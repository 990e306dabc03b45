package jcolumn;

public class ConsiderCostColumn extends OrderColumn
{
}
