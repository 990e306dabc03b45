/*
 * Filter that rejects entries tagged as excluded, entry rows whose menu tag matches one of the
 * builder's excluded tags, and order items of two named kinds; every other entry passes.
 */
package feature.description;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Returns <code>false</code> if the passed-in DescriptionEntry should
 * be hidden from the user. Otherwise, returns <code>true</code>.
 *
 */
class ExclusionFilter implements ItemFilter {

  @Override
  public boolean accepts(DescriptionEntry entry) {
    if (Tags.EXCLUDED.equals(entry.getTag())) {
      return false;
    }

    if (entry instanceof EntryRow) {
      MenuTag mt = ((EntryRow) entry).getTag();

      // The loop runs only while the row is not already marked excluded, so a marked row skips the
      // tag check and passes.
      for (int i = 0; !((EntryRow) entry).isExcluded()
          && i < DescriptionBuilder.getExcludedTags().length; ++i) {
        if (DescriptionBuilder.getExcludedTags()[i].equals(mt)) {
          return false;
        }
      }
    }

    else if (entry instanceof OrderItem) {
      String type = ((OrderItem) entry).getKind();
      if ("combo_order".equals(type) || "order_note".equals(type)) {
        return false;
      }
    }

    return true;
  }

}
