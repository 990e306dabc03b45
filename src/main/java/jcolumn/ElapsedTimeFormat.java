package jcolumn;

public class ElapsedTimeFormat
{
}
