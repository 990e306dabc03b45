package jcolumn;

public class LayoutsPanel
{
}
