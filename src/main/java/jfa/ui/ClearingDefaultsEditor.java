package jfa.ui;

public class ClearingDefaultsEditor
{
}
