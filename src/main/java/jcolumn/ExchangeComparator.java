package jcolumn;

public class ExchangeComparator
{
}
