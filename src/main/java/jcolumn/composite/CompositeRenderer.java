package jcolumn.composite;

public class CompositeRenderer
{
}
