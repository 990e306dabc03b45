package jfa.alias;

public class ListOfAccountAliases extends java.util.Vector
{
}
