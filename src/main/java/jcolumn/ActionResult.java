package jcolumn;

public class ActionResult
{
}
