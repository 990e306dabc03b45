package jcolumn;

public class ClearingButton
{
}
