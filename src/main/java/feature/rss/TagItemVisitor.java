package feature.rss;

// Visits each tag of a tag item map with the link set kept for it.
public interface TagItemVisitor {

   void visit(Tag tag, TagLinkSet links);
}
