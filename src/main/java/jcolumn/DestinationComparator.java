package jcolumn;

public class DestinationComparator
{
}
