package veldaren.plaf;

/**
 * How a group panel sets itself off: with a titled border.
 */
public enum PanelStyles {
    TITLED
}
