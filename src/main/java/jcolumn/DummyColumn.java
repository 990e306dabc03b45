package jcolumn;

public class DummyColumn extends OrderColumn
{
}
