package jcolumn;

public class ApplyQsHotkey
{
}
