package jtable.basic;

import javax.swing.plaf.LabelUI;

import jtable.basic.ui3d.HeaderLabelUI;
import jtable.basic.ui3d.Renderer3D;

/**
 * Raised text renderer of table cells.
 */
public class TextRenderer3D extends Renderer3D {

    /**
     * Renderer shared by all columns drawn raised.
     */
    public static final TextRenderer3D INSTANCE = new TextRenderer3D();

    /**
     * Raised label look for other labels, such as list cell renderers.
     */
    public static final LabelUI LABEL_UI = new HeaderLabelUI();
}
