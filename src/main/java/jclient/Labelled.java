/*
 * Something that reports a string label through getLabel.
 */
package jclient;

public interface Labelled {
	String getLabel();
}
