package jcolumn.unit;

public class PriceUnitCell
{
}
