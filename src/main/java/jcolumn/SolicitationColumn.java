package jcolumn;

public class SolicitationColumn extends OrderColumn
{
}
