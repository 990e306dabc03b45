package jcolumn;

public class CreateOnDoubleClick
{
}
