package jcolumn;

public class ExpireDateColumn extends OrderColumn
{
}
