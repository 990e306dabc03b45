package jfa.profiles;

public interface Profile
{
}
