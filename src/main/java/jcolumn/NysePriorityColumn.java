package jcolumn;

public class NysePriorityColumn extends OrderColumn
{
}
