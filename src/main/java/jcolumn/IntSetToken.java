package jcolumn;

/**
 * Access token of the IntSet constructor: the column sets of this package pass none (null).
 */
final class IntSetToken
{
	private IntSetToken()
	{
	}
}
