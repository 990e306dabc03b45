package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.MenuTag;

/**
 * A remembered list of entered values (order references, customer accounts), read anew on each
 * call, and the tag that labels it.
 */
public interface ArStringSource {

    /** The remembered values; the list itself, so additions are remembered. */
    ArString getList();

    MenuTag getTag();
}
