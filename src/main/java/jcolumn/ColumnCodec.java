package jcolumn;

public abstract class ColumnCodec
{
}
