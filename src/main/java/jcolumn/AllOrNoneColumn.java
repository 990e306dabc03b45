package jcolumn;

public class AllOrNoneColumn extends OrderColumn
{
}
