package jfa.groups;

public class GroupsSection
{
}
