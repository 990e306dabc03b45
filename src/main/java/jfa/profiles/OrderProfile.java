package jfa.profiles;

public interface OrderProfile
{
}
