/*
 * An order type editor whose preferred size is fixed at 60 by 20 pixels.
 */
package jclient;

import java.awt.Dimension;

import veldaren.OrderTypeEditor;

class FixedSizePanel extends OrderTypeEditor {
    FixedSizePanel() {
        setPreferredSize(new Dimension(60, 20));
    }
}
