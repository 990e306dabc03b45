package jfa.profiles;

public class ListOfAllocationProfiles extends java.util.Vector
{
}
