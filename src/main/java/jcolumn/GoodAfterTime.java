package jcolumn;

public class GoodAfterTime extends OrderColumn
{
}
