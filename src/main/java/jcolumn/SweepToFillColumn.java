package jcolumn;

public class SweepToFillColumn extends OrderColumn
{
}
