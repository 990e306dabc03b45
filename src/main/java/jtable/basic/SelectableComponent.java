package jtable.basic;

/**
 * A component that is drawn raised while it reports itself selected.
 */
public interface SelectableComponent {

    boolean selected();
}
