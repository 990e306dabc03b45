package jcolumn;

public class FxSideColumn extends OrderColumn
{
}
