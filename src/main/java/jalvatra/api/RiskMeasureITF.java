package jalvatra.api;

/**
 * The risk of one position: its value and its extended attributes (delta, exposure, ...).
 */
public interface RiskMeasureITF extends ExtAttrSeqMapITF
{
    FormattedDouble getValue();
}
