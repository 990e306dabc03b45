package com.ib.nia.model.organizer;

/**
 * A node of the model tree that holds other nodes.
 */
public abstract class ParentNode extends ModelTreeNode {

  protected ParentNode(ParentNode parent) {
    super(parent);
  }

  void addChild(ModelTreeNode child) {
    add(child);
  }
}
