package jcolumn;

public class OpenCloseColumn extends OrderColumn
{
}
