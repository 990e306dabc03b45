package jcolumn;

public class AutoExpireColumn extends OrderColumn
{
}
