/*
 * Clearing editor with a preferred size of 60 by 20 pixels that, in fixed mode, reports every
 * defined clearing as changed.
 */
package jclient;

import feature.clearing.ClearingEditor;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingSettings;

import norrivio.attribs.Clearing;

import java.awt.Dimension;

class FixedSizeClearingField extends ClearingEditor {
	FixedSizeClearingField(ClearingSettings params,
			ClearingListener listener, boolean fixed) {
		super(params, listener, fixed);
		setPreferredSize(new Dimension(60, 20));
 	}

	@Override
	public void setClearing(Clearing fields, String ko, String compressionUit, String symbol,
			boolean changed) {
		// When fixed and the clearing is defined, changed becomes true even if the caller passed
		// false. In every other case, the caller's flag is kept.
		changed = changed || isFixed() && fields.isDefined();
		super.setClearing(fields, ko, compressionUit, symbol, changed);
	}
	
	
}
