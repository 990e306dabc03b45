package jcolumn;

public class PriceFieldStyler
{
}
