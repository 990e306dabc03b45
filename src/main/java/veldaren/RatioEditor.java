package veldaren;

/**
 * Editor of a combo leg's ratio: the common ratios are offered, any other can be typed.
 */
public class RatioEditor extends EditorComponent {
    public RatioEditor() {
        super();
    }
}
