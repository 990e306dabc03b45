package jfa.profiles;

public class AllocationProfile implements jfa.Name
{
}
