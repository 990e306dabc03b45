package jcolumn;

public class ReverseOrderHotkey
{
}
