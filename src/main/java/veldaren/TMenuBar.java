package veldaren;

/**
 * The menu bar of the index meter frame.
 */
public class TMenuBar extends AppMenuBar {
}
