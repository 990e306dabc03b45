package jcolumn;

public class CellProgressBar
{
}
