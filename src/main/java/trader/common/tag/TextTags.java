/*
 * Holds shared menu tags for page texts; the private constructor keeps the class from being
 * instantiated.
 */
package trader.common.tag;

/**
 * Tags of page texts.
 */
public class TextTags
{
    public static final MenuTag PAGE_CONTROLS = new MenuTag("Page_controls");
    public static final MenuTag RAPID_CONFIG = new MenuTag("Rapid_Config");
    public static final MenuTag TOOLBAR = new MenuTag("Toolbar");

    private TextTags()
    {
    }
}
