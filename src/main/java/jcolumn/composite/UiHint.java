package jcolumn.composite;

public enum UiHint
{
}
