package jcolumn;

public class SLBOrderExpandCollapseColumn extends OrderColumn
{
}
