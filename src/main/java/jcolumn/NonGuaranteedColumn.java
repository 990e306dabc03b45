package jcolumn;

public class NonGuaranteedColumn extends OrderColumn
{
}
