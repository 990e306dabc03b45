package jcolumn;

public class DiscretionaryColumn extends OrderColumn
{
}
