/*
 * Label-bearing component that passes its text or menu tag to the base class and then applies
 * ComponentStyler to itself.
 */
package veldaren;

import trader.common.tag.MenuTag;

public class LabeledComponent extends LabeledComponentBase {
	public LabeledComponent(String text) {
		super(text);
		ComponentStyler.apply(this);
	}

	public LabeledComponent(MenuTag menuTag) {
		super(menuTag);
		ComponentStyler.apply(this);
	}
}
