package jcolumn;

public class LargeShareholderColumn extends OrderColumn
{
}
