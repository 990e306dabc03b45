package jfa.profiles;

public interface ProfileSource
{
}
