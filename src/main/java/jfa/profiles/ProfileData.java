package jfa.profiles;

public interface ProfileData
{
}
