package jcolumn;

public interface BaseMessage
{
}
