package jcolumn;

public class FxCurrencyColumn extends OrderColumn
{
}
