package jcolumn;

public class TIFColumn extends OrderColumn
{
}
