package jcolumn.superuser;

public class WorkThisOrderColumn extends jcolumn.AttributeColumn
{
}
