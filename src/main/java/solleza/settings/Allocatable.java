package solleza.settings;

/**
 * Lets GraphSettingTypes reach the private constructors of the kinds of chart data; it carries
 * nothing.
 */
final class Allocatable
{
    private Allocatable()
    {
    }
}
