package jtable.basic;

/**
 * Whether the column headers of the tables show tooltips, as the user set it.
 */
public final class TooltipSettings {

    public static boolean enabled = true;

    private TooltipSettings() {
    }
}
