package feature.rss;

import jutils.AddResult;

// The shared empty link list: it never takes a link, so it stays empty.
class EmptyLinkList extends LinkList {

   @Override
   AddResult add(Link link) {
      return AddResult.DUPLICATE;
   }
}
