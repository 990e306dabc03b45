package jcolumn;

public class AddLiquidityColumn extends OrderColumn
{
}
