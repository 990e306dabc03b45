package jfa.alias;

public class AliasesSection
{
}
