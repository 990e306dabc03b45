package com.ib.nia.model.organizer;

import java.util.ArrayList;
import java.util.List;

import com.ib.nia.refstore.RefStore;

/**
 * A node of the model tree of an underlying: the root, the chains of its options, their expiry
 * groups, strikes and rights. A node joins the children of its parent when it is made.
 */
public abstract class ModelTreeNode {

  private final ParentNode parent;
  private final List<ModelTreeNode> children = new ArrayList<ModelTreeNode>();

  protected ModelTreeNode(ParentNode parent) {
    this.parent = parent;
    if (parent != null) {
      parent.addChild(this);
    }
  }

  /** @return what tells the node apart from the other children of its parent */
  public abstract Object getKey();

  protected abstract void writeXml(XmlValidation.XmlType type, RenderingParams out);

  /** Writes the children one level further in. */
  protected void writeChildrenXml(XmlValidation.XmlType type, RenderingParams out) {
    out.indent();
    for (ModelTreeNode child : getChildren()) {
      child.writeXml(type, out);
    }
    out.unindent();
  }

  /** @return the parent, null for the root */
  public ParentNode getParent() {
    return parent;
  }

  /** @return the children; a copy */
  public synchronized List<ModelTreeNode> getChildren() {
    return new ArrayList<ModelTreeNode>(children);
  }

  synchronized void add(ModelTreeNode child) {
    children.add(child);
  }

  public synchronized boolean isEmpty() {
    return children.isEmpty();
  }

  /** @return the reference data of the tree: that of the root */
  public RefStore getRefStore() {
    return parent == null ? null : parent.getRefStore();
  }
}
