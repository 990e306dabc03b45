package jfa.groups;

public class ListOfGroups extends java.util.Vector
{
}
