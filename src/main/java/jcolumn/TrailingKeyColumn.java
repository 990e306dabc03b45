package jcolumn;

public class TrailingKeyColumn extends OrderColumn
{
}
