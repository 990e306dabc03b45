package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.MenuTag;

/**
 * The values offered by one choice field of the OATS forms, and the tag that labels it.
 */
public interface ChoiceProvider {

    /** The values to offer, read anew on each call. */
    ArString getItems();

    MenuTag getTag();
}
