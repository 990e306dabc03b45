package jcolumn;

public class CheckBoxList
{
}
