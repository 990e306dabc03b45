package jcolumn;

public class FAMethodColumn extends OrderColumn
{
}
