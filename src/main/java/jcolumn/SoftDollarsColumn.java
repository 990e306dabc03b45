package jcolumn;

public class SoftDollarsColumn extends OrderColumn
{
}
