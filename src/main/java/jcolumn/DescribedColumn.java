package jcolumn;

public interface DescribedColumn
{
}
