package jcolumn;

public interface TitleSource
{
}
