package jcolumn;

public class CurrentPriceComparator
{
}
