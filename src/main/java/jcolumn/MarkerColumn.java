package jcolumn;

public interface MarkerColumn
{
}
