package jcolumn;

public class CostBasisAccessor
{
}
