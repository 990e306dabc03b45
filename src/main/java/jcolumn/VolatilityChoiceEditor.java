package jcolumn;

public class VolatilityChoiceEditor
{
}
