package jfa.groups;

public class Group implements jfa.Name
{
}
