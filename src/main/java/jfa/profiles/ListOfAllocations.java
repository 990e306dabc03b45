package jfa.profiles;

public class ListOfAllocations extends java.util.Vector
{
}
