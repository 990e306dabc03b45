package jcolumn;

public class PriceTextRenderer
{
}
