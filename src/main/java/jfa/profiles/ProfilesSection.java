package jfa.profiles;

public class ProfilesSection
{
}
