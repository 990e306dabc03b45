package jcolumn;

public class UnderlyingComparator
{
}
