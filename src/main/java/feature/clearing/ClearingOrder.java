package feature.clearing;

/**
 * An order ticket as the clearing sees it: an owner of a clearing choice that may be left open.
 */
public interface ClearingOrder extends ClearingOwner
{
}
