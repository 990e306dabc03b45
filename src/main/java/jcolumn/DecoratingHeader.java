package jcolumn;

public interface DecoratingHeader
{
}
