package scanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * A place the scanner can scan, as the scan parameters list it: a name, an abbreviation, the code
 * a subscription sends, the groups (instrument codes) it belongs to and the locations below it.
 * The user selects locations; a scan type may disable some of them.
 */
public class Location extends ScannerListItem {
  private static final long serialVersionUID = 1L;

  private String m_displayName;
  private String m_abbreviation;
  private String m_locationCode;
  private String m_groups;
  private boolean m_fixed;
  private boolean m_noMarketData;
  private boolean m_selectedByDefault;
  private LocationTree m_locations;

  private transient Set m_groupIds;
  private transient Location m_parent;
  private transient boolean m_selected;
  private transient boolean m_selectionSet;
  private transient boolean m_allowed = true;
  private transient boolean m_root;

  public Location() {}

  /**
   * @return the location that stands for all others, shown above them in the tree
   */
  public static Location createRoot() {
    final Location root = new Location();
    root.m_displayName = Language.getString("All");
    root.m_locationCode = "";
    return root;
  }

  public String getName() {
    return m_displayName;
  }

  /**
   * @return the short name of the location, its name when it has none
   */
  public String getAbbreviation(final String userId) {
    return AdjustmentSettings.isNotEmpty(m_abbreviation) ? m_abbreviation : m_displayName;
  }

  /**
   * @return the code a subscription sends for the location
   */
  public String getQueryValue(final String userId) {
    return m_locationCode;
  }

  /**
   * @return the ids of the groups the location belongs to
   */
  public Set getGroups() {
    return getGroupIds();
  }

  private Set getGroupIds() {
    if (m_groupIds == null) {
      m_groupIds = AdjustmentSettings.isNotEmpty(m_groups) ? splitToSet(m_groups) : new HashSet();
    }
    return m_groupIds;
  }

  public boolean containsGroup(final String groupId) {
    return getGroupIds().contains(groupId);
  }

  /**
   * Adds the groups of the set to those of this location.
   */
  public void assignGroups(final Set groupIds) {
    getGroupIds().addAll(groupIds);
  }

  /**
   * @return the locations below this one, in list order; the list is created on first use
   */
  public List getChildren() {
    if (m_locations == null) {
      m_locations = new LocationTree();
    }
    return m_locations;
  }

  public void setParent(final Location parent) {
    m_parent = parent;
  }

  public void setRoot(final boolean root) {
    m_root = root;
  }

  public boolean isFixed() {
    return m_fixed;
  }

  /**
   * @return true when the location takes part in the scan: selected, and allowed by the scan type
   */
  public boolean isEnabled() {
    return m_allowed && isSelected();
  }

  /**
   * @return true when the scan type allows the location
   */
  public boolean exists() {
    return m_allowed;
  }

  public boolean hasMarketData() {
    return !m_noMarketData;
  }

  /**
   * @return true when the location can be scanned now: allowed and with market data
   */
  public boolean isActive() {
    return exists() && hasMarketData();
  }

  /**
   * A fixed location keeps its selection, so clicking it changes nothing.
   */
  public boolean isScannable() {
    return !isFixed();
  }

  public boolean isSelectable() {
    return !isFixed();
  }

  /**
   * @return the selection; until the user or a setting chose one, the default of the location
   */
  public boolean isSelected() {
    return m_selectionSet ? m_selected : m_selectedByDefault;
  }

  public boolean isChecked() {
    return isSelected();
  }

  /**
   * Selects or clears this location and all below it.
   */
  public void setSelected(final boolean selected) {
    m_selected = selected;
    m_selectionSet = true;
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      ((Location) i.next()).setSelected(selected);
    }
  }

  /**
   * Flips the selection of this location and all below it. The root stands for every location, so
   * it is selected exactly when all its children are.
   */
  public void toggleSelected() {
    setSelected(!isSelected());
    if (m_parent != null && m_parent.m_root) {
      m_parent.m_selected = m_parent.allChildrenSelected();
      m_parent.m_selectionSet = true;
    }
  }

  private boolean allChildrenSelected() {
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      if (!((Location) i.next()).isSelected()) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return true when some but not all locations below this one are selected
   */
  public boolean isPartlySelected() {
    boolean any = false;
    boolean all = true;
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      final Location child = (Location) i.next();
      if (child.isPartlySelected()) {
        return true;
      }
      any = any || child.isSelected();
      all = all && child.isSelected();
    }
    return any && !all;
  }

  /**
   * @return true while the selection is still the default of the location
   */
  public boolean isUnchanged() {
    return isSelected() == m_selectedByDefault;
  }

  /**
   * Applies the location filter of a scan type: the map names, per group, the location codes
   * allowed for it. A location is allowed when one of its groups allows its code or has no entry
   * in the map; a location without groups is always allowed.
   */
  public void applySettings(final Map map) {
    boolean allowed = getGroupIds().isEmpty();
    for (final Iterator i = getGroupIds().iterator(); !allowed && i.hasNext();) {
      final Set codes = (Set) map.get(i.next());
      allowed = codes == null || codes.contains(m_locationCode);
    }
    m_allowed = allowed;
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      ((Location) i.next()).applySettings(map);
    }
  }

  /**
   * Selects this location and those below it whose codes are in the set, and clears the others.
   */
  public void applySelection(final Set selection) {
    m_selected = selection.contains(m_locationCode);
    m_selectionSet = true;
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      ((Location) i.next()).applySelection(selection);
    }
  }

  /**
   * Like applySelection with the codes of the list; the locations below get this one as parent.
   */
  public void applyList(final List codes) {
    m_selected = codes.contains(m_locationCode);
    m_selectionSet = true;
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      final Location child = (Location) i.next();
      child.setParent(this);
      child.applyList(codes);
    }
  }

  /**
   * @return the name of the location when it is selected, else the names of the selected
   *         locations below it, separated by ", "; "" when nothing is selected
   */
  public String describe(final Set groupIds) {
    if (isSelected()) {
      return getName();
    }
    final StringBuilder sb = new StringBuilder();
    for (final Iterator i = getChildren().iterator(); i.hasNext();) {
      final String entry = ((Location) i.next()).describe(groupIds);
      if (AdjustmentSettings.isNotEmpty(entry)) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(entry);
      }
    }
    return sb.toString();
  }

  /**
   * @return a tree node for this location with a node for every location below it that belongs
   *         to the group
   */
  public DefaultMutableTreeNode createTreeNode(final String userId) {
    final DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);
    for (final Iterator i = new ArrayList(getChildren()).iterator(); i.hasNext();) {
      final Location child = (Location) i.next();
      if (child.getGroupIds().isEmpty() || child.containsGroup(userId)) {
        child.setParent(this);
        node.add(child.createTreeNode(userId));
      }
    }
    return node;
  }

  public void addToTree(final DefaultMutableTreeNode parentNode, final String userId) {
    parentNode.add(createTreeNode(userId));
  }

  @Override
  public String toString() {
    return m_displayName;
  }
}
