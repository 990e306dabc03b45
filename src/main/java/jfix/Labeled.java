/*
 * Two label getters and two constants inherited by implementers such as ContractInfo2.
 */
package jfix;

public interface Labeled {
	int CODE_SIX = 6;
	int CODE_EIGHT = 8;
	
	String getLabelA();
	String getLabelB();
}
