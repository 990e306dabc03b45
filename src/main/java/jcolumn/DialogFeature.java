package jcolumn;

public class DialogFeature
{
}
