package jcolumn;

public interface LayoutListener
{
}
