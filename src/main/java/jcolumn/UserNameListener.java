package jcolumn;

public class UserNameListener
{
}
