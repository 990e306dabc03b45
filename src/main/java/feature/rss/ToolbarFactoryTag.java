package feature.rss;

// Visits each tag of a news index with the links counted for it.
interface ToolbarFactoryTag {

   void collect(Tag tag, LinkList links);
}
