package jcolumn;

public class MinQuantityColumn extends OrderColumn
{
}
