package jcolumn;

public class DynamicDataSettingsDialog
{
}
