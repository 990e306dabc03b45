package veldaren.plaf;

/**
 * The group an order control factory binds its controls to.
 */
public enum ControlGroup {
    ATTACHED
}
