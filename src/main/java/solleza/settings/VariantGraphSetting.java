package solleza.settings;

/**
 * A kind of chart data that comes in two variants, told apart by the flag, each with its own
 * id. Variants chart a line series; a variant may fix its default period.
 */
abstract class VariantGraphSetting extends BaseGraphSetting
{
    /** Not final: a kind written to xml is read back by its id (see readResolve). */
    private int id;
    private final boolean variant;
    private final TimePeriod period;

    VariantGraphSetting(int id, boolean variant, TimePeriod period)
    {
        this.id = id;
        this.variant = variant;
        this.period = period;
    }

    @Override
    public int getId()
    {
        return id;
    }

    public boolean isVariant()
    {
        return variant;
    }

    @Override
    public boolean isSeriesBased()
    {
        return true;
    }

    /**
     * The fixed period of the variant, else the default of all kinds.
     */
    @Override
    public TimePeriod defaultPeriod()
    {
        return period != null ? period : super.defaultPeriod();
    }
}
