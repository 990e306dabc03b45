package jfix;

public class CharCodes {
	public static final char markChar = '\u003F';
	public static final char zeroChar = '\u0030';
	public static final char oneChar = '\u0031';
	public static final char twoChar = '\u0032';
	public static final char fiveChar = '\u0035';
	public static final char eightChar = '\u0038';
	public static final char nineChar = '\u0039';
	public static final char aChar = '\u0041';
	/**
	 * The only lowercase letter here; the other letter constants are uppercase.
	 */
	public static final char cLowerChar = '\u0063';
	public static final char hChar = '\u0048';
	public static final char uChar = '\u0055';
	public static final char vChar = '\u0056';
	public static final char xChar = '\u0058';
	public static final char wChar = '\u0057';
	public static final char zChar = '\u005A';
	public static final char dChar = '\u0044';
	public static final char fChar = '\u0046';
	public static final char gChar = '\u0047';
	public static final char rChar = '\u0052';
}
