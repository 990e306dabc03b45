package trader.tab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.UpdateContext;

import trader.common.TreeIterator;

/**
 * The frames of the session and the tabs they hold, as a tree under one root: a node for each
 * frame, followed by a node for each page of a tab frame; a page's node stands for its frame.
 */
public class TabTree {
    private final FrameQuery query;

    TabTree(FrameQuery query) {
        this.query = query;
    }

    public Root getRoot() {
        return new Root();
    }

    /** The root of the tree: it has no frame of its own. */
    public class Root {
        /**
         * Walks the nodes as they stand now: frames opened or closed meanwhile do not change the
         * walk.
         */
        public TreeIterator getIterator() {
            List<TreeIterator.Node> nodes = new ArrayList<TreeIterator.Node>();
            for (UpdateContext frame : query.getFrames()) {
                nodes.add(new FrameNode(frame));
                if (frame instanceof TabFrame) {
                    PageList pages = ((TabFrame) frame).getPageList();
                    for (int i = 0; i < pages.size(); i++) {
                        nodes.add(new FrameNode(frame));
                    }
                }
            }
            return new NodeIterator(nodes.iterator());
        }
    }

    static class FrameNode implements TreeIterator.Node {
        private final UpdateContext frame;

        FrameNode(UpdateContext frame) {
            this.frame = frame;
        }

        public UpdateContext getContext() {
            return frame;
        }
    }

    static class NodeIterator implements TreeIterator {
        private final Iterator<TreeIterator.Node> nodes;

        NodeIterator(Iterator<TreeIterator.Node> nodes) {
            this.nodes = nodes;
        }

        public boolean hasNext() {
            return nodes.hasNext();
        }

        public Node next() {
            return nodes.next();
        }
    }
}
