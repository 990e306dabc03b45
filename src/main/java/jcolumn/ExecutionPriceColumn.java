package jcolumn;

public class ExecutionPriceColumn extends OrderColumn
{
}
