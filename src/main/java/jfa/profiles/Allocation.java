package jfa.profiles;

public class Allocation
{
}
