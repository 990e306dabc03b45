package jfa.alias;

public class AccountAlias implements jfa.Name
{
}
