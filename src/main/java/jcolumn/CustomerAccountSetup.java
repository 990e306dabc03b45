package jcolumn;

public class CustomerAccountSetup
{
}
