package jfa.profiles.clearing;

public class ClearingDefaultsList
{
}
