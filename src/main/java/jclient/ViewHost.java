/*
 * A host with a view index, a cursor setter and a title.
 */
package jclient;

import java.awt.Cursor;

public interface ViewHost {
	int getViewIndex();
	void setViewIndex(int index);
	void setCursor(Cursor cursor);
	String getTitle();
}
