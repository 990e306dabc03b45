package solleza.settings;

/**
 * What a change of chart settings touches, as a set of parts; a chart reloads its data only
 * for the parts that need it.
 */
public class SettingsChange
{
    public static final int PERIOD = 1;
    public static final int BAR_SIZE = 2;
    public static final int GRAPHS = 4;
    public static final int COLORS = 8;
    public static final int LAYOUT = 16;

    private final int parts;

    public SettingsChange(int parts)
    {
        this.parts = parts;
    }

    public boolean contains(int part)
    {
        return (parts & part) != 0;
    }

    /**
     * Changes of period, bar size or graphs need the data queried again.
     */
    public boolean needsReload()
    {
        return contains(PERIOD | BAR_SIZE | GRAPHS);
    }

    public SettingsChange with(int part)
    {
        return new SettingsChange(parts | part);
    }

    @Override
    public String toString()
    {
        return "SettingsChange[" + Integer.toBinaryString(parts) + "]";
    }
}
