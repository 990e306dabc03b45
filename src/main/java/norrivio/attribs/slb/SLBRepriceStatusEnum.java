package norrivio.attribs.slb;

/**
 * Where the repricing of a stock loan stands; reports name it by the constant's name.
 */
public enum SLBRepriceStatusEnum {
	NONE,
	PENDING,
	ACCEPTED,
	REJECTED
}
