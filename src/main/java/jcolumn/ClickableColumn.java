package jcolumn;

public interface ClickableColumn
{
}
