package jcolumn;

public class HidePenniesColumn extends OrderColumn
{
}
