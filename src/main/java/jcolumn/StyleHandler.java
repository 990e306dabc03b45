package jcolumn;

public interface StyleHandler
{
}
