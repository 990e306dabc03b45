package veldaren;

/**
 * The menu bar of the trader windows.
 */
public class TraderMenuBar extends AppMenuBar {
}
