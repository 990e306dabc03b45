package jutils;

/** The number reading of NumberParser under the name that the code here uses. */
public class NumberUtil extends NumberParser {
}
