package jcolumn;

public class PercentOffsetColumn extends OrderColumn
{
}
