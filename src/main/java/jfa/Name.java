package jfa;

public interface Name
{
}
