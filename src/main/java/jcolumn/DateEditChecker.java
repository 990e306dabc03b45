package jcolumn;

public class DateEditChecker
{
}
