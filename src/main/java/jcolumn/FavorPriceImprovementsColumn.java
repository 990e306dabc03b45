package jcolumn;

public class FavorPriceImprovementsColumn extends OrderColumn
{
}
