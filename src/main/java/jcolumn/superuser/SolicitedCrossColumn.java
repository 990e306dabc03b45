package jcolumn.superuser;

public class SolicitedCrossColumn extends jcolumn.AttributeColumn
{
}
