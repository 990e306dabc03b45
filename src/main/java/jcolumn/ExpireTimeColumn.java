package jcolumn;

public class ExpireTimeColumn extends OrderColumn
{
}
