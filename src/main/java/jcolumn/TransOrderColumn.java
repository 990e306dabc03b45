package jcolumn;

public class TransOrderColumn extends OrderColumn
{
}
