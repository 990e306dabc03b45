package jcolumn;

public class FxQuantityColumn extends OrderColumn
{
}
