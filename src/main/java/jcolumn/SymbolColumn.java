package jcolumn;

public class SymbolColumn extends OrderColumn
{
}
