package jcolumn;

public class BlockOrderColumn extends OrderColumn
{
}
