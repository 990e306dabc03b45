package jcolumn.sort;

public class Filter
{
}
