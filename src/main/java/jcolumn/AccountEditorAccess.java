package jcolumn;

public class AccountEditorAccess
{
}
