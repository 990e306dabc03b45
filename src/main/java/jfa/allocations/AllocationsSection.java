package jfa.allocations;

public class AllocationsSection
{
}
