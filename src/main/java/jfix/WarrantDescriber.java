/*
 * Describes warrant instruments for display: fixed type properties, one-line texts for a traded
 * contract, a holding, an order and an execution, and a field list for detail views. Each text
 * method builds a space-separated line from a symbol or category, a formatted price or ratio, a
 * described type or exchange code and the word Warrant. Several methods read Config.branchMode.
 * With mode 0 the full text is built, while any other value takes a shorter path, some of which
 * return only a series or detail string, or an empty one.
 */
package jfix;

import feature.description.DescriptionSection;
import feature.description.FieldEntry;
import feature.description.LocalizedText;
import feature.description.TitleEntry;
import talrenex.Contract;
import talrenex.ContractInfo;
import talrenex.Execution;
import jutils.AdjustmentSettings;
import jutils.Formats;
import trader.common.PriceUtil;
import trader.common.tag.Tags;

class WarrantDescriber extends InstrumentType
{
    @Override
    public boolean isDerivative() {
        return true;
    }

    @Override
    public boolean isTradeable() {
        return true;
    }

    @Override
    public int getCode() {
        return 5;
    }

    @Override
    public int getCodeLength() {
        return 12;
    }

    @Override
    public String toString() {
        return "WAR";
    }

    @Override
    public String getLongName() {
        return "Warrant";
    }

    @Override
    public String getTagName() {
        return Tags.WARRANT.getText();
    }

    /**
     * Create a single-string description of the object.
     *
     * @param info the contract to describe
     * @param omitPrefix when false, the symbol is prepended
     * @param omitDetail when false, the detail text is appended
     * @return the description
     */
    @Override
    public String describeTrade(ContractInfo2 info, boolean omitPrefix, boolean omitDetail) {
        // a non-zero mode takes the alternate branches
        int mode = Config.branchMode;
        // With mode 0 the text is the symbol (only when omitPrefix is false and the symbol is
        // non-empty), then the symbol text, price, type code and ' Warrant'. When omitDetail is
        // false and the detail is non-empty, ' ' plus the detail follows, e.g. symbol ABC and
        // detail XYZ give 'ABC <symbol text> <price> <type> Warrant XYZ'.
        StringBuffer stringbuffer = new StringBuffer();
        boolean flag = omitPrefix;
        StringBuffer result;
        body:
        {
            if (mode == 0)
            {
                if (!flag)
                {
                    flag = AdjustmentSettings.isNotEmpty(info.getSymbol());
                    if (mode != 0)
                    {
                        break body;
                    }
                    if (flag)
                    {
                        stringbuffer.append((new StringBuilder()).append(info.getSymbol()).append(" ").toString());
                    }
                }

                stringbuffer.append(getSymbolText(info, omitPrefix, omitDetail));
                stringbuffer.append(' ');
                stringbuffer.append(AdjustmentSettings.formatNumber(PriceUtil.getPrice(info)));
                stringbuffer.append(' ');
                stringbuffer.append(CharUtil.describe(info.getTypeCode()));
                result = stringbuffer.append(" Warrant");
                if (mode != 0)
                {
                    return result.toString();
                }

                // flag switches meaning here from omit-prefix to omit-detail, so the check below
                // governs only the trailing detail.
                flag = omitDetail;
            }
        }

        // In a non-zero mode the body block is skipped and flag still holds omitPrefix, so this
        // returns the raw detail when omitPrefix is false and an empty string otherwise.
        if (!flag)
        {
            String s = info.getDetail();
            if (mode != 0)
            {
                return s;
            }
            if (AdjustmentSettings.isNotEmpty(s))
            {
                stringbuffer.append((new StringBuilder()).append(" ").append(info.getDetail()).toString());
            }
        }
        return stringbuffer.toString();
    }

    @Override
    public String getDisplayQuantity(ContractInfo2 info) {
        String s = info.getQuantity();
        if (Config.branchMode == 0)
        {
            if (!AdjustmentSettings.isNotEmpty(s))
            {
                return null;
            }
            s = info.getQuantity();
        }
        // Only a quantity below 1.0 is shown: '0.5' returns '0.5', while '1', '2' or an empty
        // value return null, and non-numeric text makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(s) < 1.0D)
        {
            return info.getQuantity();
        }
        else
        {
            return null;
        }
    }

    /**
     * Generate a display string for a talrenex.ContractInfo
     *
     * @param holding
     * @return String
     */
    @Override
    public String describeHolding(ContractInfo holding) {
        StringBuffer stringbuffer = new StringBuffer();
        String s = holding.getCategory();
        String text;
        // The category is preferred and the description is used only when the category is empty;
        // in a non-zero mode the category is normalized even when empty.
        if (Config.branchMode == 0)
        {
            if (AdjustmentSettings.isNotEmpty(s))
            {
                text = Formats.normalize(holding.getCategory());
            }
            else
            {
                s = holding.getDescription();
                text = Formats.normalize(s);
            }
        }
        else
        {
            text = Formats.normalize(s);
        }

        stringbuffer.append(text);
        stringbuffer.append(' ');
        stringbuffer.append(AdjustmentSettings.formatNumber(holding.getRatio()));
        stringbuffer.append(' ');
        stringbuffer.append(CharUtil.describe(holding.getKind()));
        stringbuffer.append(" Warrant");
        return stringbuffer.toString();
    }

    /**
     * Put together the fields used to describe the object
     *
     * @return The DescriptionSection containing the entries
     */
    @Override
    public DescriptionSection getDescriptionFields(ContractInfo2 info) {
        DescriptionSection descsection;
        (descsection = new DescriptionSection()).addEntry(new TitleEntry(Tags.TITLE, null));
        descsection.addEntry(new FieldEntry(Tags.SYMBOL, info.getSymbol()));
        descsection.addEntry(new FieldEntry(Tags.LOCAL_SYMBOL, null));
        descsection.addEntry(new FieldEntry(Tags.TRADING_CLASS, null));
        descsection.addEntry(new FieldEntry(Tags.EXCHANGE, null));
        descsection.addEntry(new FieldEntry(Tags.GROUP, info.getGroup().toString()));
        // Display name and description are both wrapped in LocalizedText, with the flag true for
        // the display name and false for the description.
        descsection.addEntry(new FieldEntry(Tags.DISPLAY_NAME, new LocalizedText(info.getDisplayName(), true)));
        descsection.addEntry(new FieldEntry(Tags.DESCRIPTION, new LocalizedText(info.getDescription(), false)));
        descsection.addEntry(new FieldEntry(Tags.PRICE, AdjustmentSettings.formatNumber(PriceUtil.getPrice(info))));
        descsection.addEntry(new FieldEntry(Tags.TYPE_CODE, CharUtil.describe(info.getTypeCode())));
        descsection.addEntry(new FieldEntry(Tags.QUANTITY, info.getQuantity()));
        descsection.addEntry(new FieldEntry(Tags.CURRENCY, info.getCurrency()));
        descsection.addEntry(new FieldEntry(Tags.ISSUER, info.getIssuer()));
        InstrumentType.addCommonFields(descsection, info);
        return descsection;
    }

    /**
     * Generate a display string for a Contract
     *
     * @param contract
     * @return String
     */
    @Override
    public String describeOrder(Contract contract) {
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append(symbolText(contract));
        stringbuffer.append(' ');
        stringbuffer.append(AdjustmentSettings.formatNumber(contract.getPrice()));
        stringbuffer.append(' ');
        stringbuffer.append(CharUtil.describe(contract.getTypeCode()));
        // The series always appears in parentheses, and with mode 0 it is appended a second time
        // after ' Warrant' when non-empty, e.g. series S1 gives '... (S1) Warrant S1'.
        stringbuffer.append((new StringBuilder()).append(" (").append(contract.getSeries()).append(") Warrant").toString());
        String s = contract.getSeries();
        if (Config.branchMode == 0)
        {
            if (!AdjustmentSettings.isEmpty(s))
            {
                stringbuffer.append((new StringBuilder()).append(" ").append(contract.getSeries()).toString());
            }
            s = stringbuffer.toString();
        }
        // In a non-zero mode the buffer is discarded and the raw series is returned.
        return s;
    }

    /**
     * Generate a display string for an Execution
     *
     * @param execution
     * @return String
     */
    @Override
    public String describeRecord(Execution execution, boolean omitPrefix, boolean omitSuffix) {
        int mode = Config.branchMode;
        StringBuffer stringbuffer = new StringBuffer();
        boolean flag = omitPrefix;
        body:
        {
            prefix:
            {
                // With mode 0 the prefix is the series when omitPrefix is false and the series is
                // non-empty; otherwise the leg key is prefixed when omitSuffix is false.
                if (mode == 0)
                {
                    if (!flag)
                    {
                        flag = AdjustmentSettings.isEmpty(execution.getSeries());
                        if (mode == 0)
                        {
                            if (!flag)
                            {
                                stringbuffer.append((new StringBuilder()).append(execution.getSeries()).append(" ").toString());
                                if (mode == 0)
                                {
                                    // Leaving the prefix block skips the leg-key check, so series
                                    // and leg key are never both prefixed.
                                    break prefix;
                                }
                            }
                            flag = omitSuffix;
                        }
                    }
                    else
                    {
                        flag = omitSuffix;
                    }
                }
                // A non-zero mode skips every prefix and the body, leaving flag as omitPrefix for
                // the final check.
                if (mode != 0)
                {
                    break body;
                }
                if (!flag)
                {
                    stringbuffer.append((new StringBuilder()).append(execution.getLegKey()).append(" ").toString());
                }
            }

            stringbuffer.append(getSymbolText(execution));
            stringbuffer.append(' ');
            stringbuffer.append(AdjustmentSettings.formatNumber(execution.getRoundedPrice()));
            stringbuffer.append(' ');
            stringbuffer.append(CharUtil.describe(execution.getExchangeCode()));
            // flag now tracks whether the series is empty, which decides between the series and
            // the leg key for the parenthesized suffix.
            flag = AdjustmentSettings.isEmpty(execution.getSeries());
        }
        StringBuffer result;
        tail:
        {
            suffix:
            {
                if (mode == 0)
                {
                    if (!flag)
                    {
                        // The suffix is ' (series) ' when the series is non-empty, otherwise '
                        // (legKey) ' when the leg key is non-empty, never both.
                        stringbuffer.append((new StringBuilder()).append(" (").append(execution.getSeries()).append(") ").toString());
                        if (mode == 0)
                        {
                            break suffix;
                        }
                    }
                    flag = AdjustmentSettings.isEmpty(execution.getLegKey());
                }
                if (mode != 0)
                {
                    break tail;
                }
                if (!flag)
                {
                    stringbuffer.append((new StringBuilder()).append(" (").append(execution.getLegKey()).append(") ").toString());
                }
            }

            // 'Warrant ' keeps a trailing space, so the ' series' appended below follows two
            // spaces, e.g. series S1 with both flags false yields 'S1 <symbol> <price> <exchange>
            // (S1) Warrant  S1'.
            result = stringbuffer.append("Warrant ");
            if (mode != 0)
            {
                return result.toString();
            }
            flag = omitSuffix;
        }
        // In a non-zero mode this returns the raw series when omitPrefix is false and an empty
        // string otherwise.
        if (!flag)
        {
            String s = execution.getSeries();
            if (mode != 0)
            {
                return s;
            }
            if (!AdjustmentSettings.isEmpty(s))
            {
                stringbuffer.append((new StringBuilder()).append(" ").append(execution.getSeries()).toString());
            }
        }
        return stringbuffer.toString();
    }

    /**
     * Outside this class, instances are created only through the listener constructor below.
     */
    private WarrantDescriber()
    {
    }

    /**
     * The listener is not kept; construction only runs the private no-argument constructor.
     */
    WarrantDescriber(TargetListener listener)
    {
        this();
    }
}
