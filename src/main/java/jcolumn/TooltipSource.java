package jcolumn;

public interface TooltipSource
{
}
