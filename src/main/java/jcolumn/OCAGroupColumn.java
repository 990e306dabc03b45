package jcolumn;

public class OCAGroupColumn extends OrderColumn
{
}
