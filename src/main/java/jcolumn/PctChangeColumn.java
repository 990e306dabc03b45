package jcolumn;

public class PctChangeColumn extends OrderColumn
{
}
