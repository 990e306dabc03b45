package jcolumn;

public class OrderWizardHotkey
{
}
