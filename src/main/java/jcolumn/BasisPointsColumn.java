package jcolumn;

public class BasisPointsColumn extends OrderColumn
{
}
