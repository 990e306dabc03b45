package jcolumn.hints;

public class DisableAutoResetColumn
{
}
