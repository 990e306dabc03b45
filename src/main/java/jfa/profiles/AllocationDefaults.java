package jfa.profiles;

public class AllocationDefaults
{
}
