package jcolumn;

public class ShowOrderHotkey
{
}
