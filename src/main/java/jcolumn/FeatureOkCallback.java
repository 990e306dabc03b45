package jcolumn;

public class FeatureOkCallback
{
}
