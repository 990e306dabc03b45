package jtable.basic;

/**
 * A cell renderer that is drawn raised while the cell it shows is selected.
 */
public interface SelectableRenderer extends SelectableComponent {
}
