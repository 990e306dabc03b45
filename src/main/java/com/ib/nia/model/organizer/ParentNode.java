package com.ib.nia.model.organizer;

/**
 * A node of the model tree that holds other nodes.
 */
public abstract class ParentNode extends TreeNode2 {

  protected ParentNode(ParentNode parent) {
    super(parent);
  }

  void addChild(TreeNode2 child) {
    add(child);
  }
}
