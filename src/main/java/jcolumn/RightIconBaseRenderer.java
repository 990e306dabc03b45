package jcolumn;

public class RightIconBaseRenderer
{
}
