package jcolumn;

public class PriceFieldHelper
{
}
