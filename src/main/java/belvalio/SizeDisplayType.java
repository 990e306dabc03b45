package belvalio;

/**
 * How sizes are shown: as they are, as a short or long face value, or for securities lending as
 * the fee rate or the rebate rate.
 */
public enum SizeDisplayType {
    NORMAL,
    FACE_VALUE_SHORT,
    FACE_VALUE_LONG,
    SLB_FEE_RATE,
    SLB_REBATE_RATE
}
