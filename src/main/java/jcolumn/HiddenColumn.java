package jcolumn;

public class HiddenColumn extends OrderColumn
{
}
