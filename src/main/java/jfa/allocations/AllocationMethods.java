package jfa.allocations;

public class AllocationMethods
{
}
