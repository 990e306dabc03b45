/*
 * Stand-in for an outside layout library that no registry serves: the place and size of one
 * component under XYLayout. A width or height of -1 (or less) means the component's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints {

	int x;
	int y;
	int width;
	int height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
