package ia.var;

/** Orders the ids of a position tree by the names of their contracts;
 *  a contract the tree does not know sorts as "Unknown". */
class SortKey implements Comparable {
    private final int id;
    private final String name;

    SortKey(PositionTree tree, Integer id) {
        this.id = id.intValue();
        this.name = PositionTree.nameOf(tree, this.id);
    }

    public int getId() {
        return id;
    }

    public int compareTo(Object o) {
        return name.compareTo(((SortKey) o).name);
    }
}
