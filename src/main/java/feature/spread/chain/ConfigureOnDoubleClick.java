package feature.spread.chain;

import jutils.AdjustmentSettings;

/**
 * A row of the description table: the description of a chain contract and, for options, its
 * contract key, which picks the row's color. Rows without a key are drawn shaded.
 */
public class ConfigureOnDoubleClick
{
    private final String description;
    private final String contractKey;

    public ConfigureOnDoubleClick(String description, String contractKey)
    {
        this.description = description;
        this.contractKey = contractKey;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Null for a contract that is no option.
     */
    public String getContractKey()
    {
        return contractKey;
    }

    public boolean isShaded()
    {
        return AdjustmentSettings.isEmpty(contractKey);
    }

    @Override
    public String toString()
    {
        return description;
    }
}
