package jcolumn;

public class SettlingFirmColumn extends OrderColumn
{
}
