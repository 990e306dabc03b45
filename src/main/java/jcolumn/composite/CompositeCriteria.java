package jcolumn.composite;

public class CompositeCriteria
{
}
