package jcolumn;

public class DeferredSelectionHandler
{
}
