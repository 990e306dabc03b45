package jfa.groups;

public class ListOfAccts extends java.util.Vector
{
}
