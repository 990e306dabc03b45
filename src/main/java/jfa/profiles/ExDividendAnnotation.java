package jfa.profiles;

public class ExDividendAnnotation
{
}
