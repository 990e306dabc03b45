package jcolumn;

public class CellStyler
{
}
