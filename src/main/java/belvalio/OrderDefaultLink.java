/*
 * A node in the order preset configuration tree, wrapping one OrderDefault preset, that serves as
 * a Swing MutableTreeNode and as a ConfigurableNode. Each link holds its parent, a Vector of child
 * links and a cached active link; structural edits call notifyChanged, which asks the
 * application's OrderDefaultSet to notify its listeners. After loading, sortPresets walks the tree
 * recursively, upgrading presets, pruning unsupported sec types and sorting children with
 * COMPARATOR. Plugin and context lookups climb parent links, and the root's plugin stands in as
 * the Swing parent of the root's direct children. Renames go through setUserObject, which rejects
 * sibling duplicates, marks the link dirty and re-sorts its siblings.
 */
package belvalio;

import feature.configure.ConfigContext;
import feature.configure.ConfigurableNode;
import feature.configure.panels.generic.GenericConfigPanel;
import feature.configure.plugins.custom.CustomConfigPlugin;
import feature.namedef.NamedDefaultValidator;

import java.awt.Component;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.marketdata.SecTypeChecker;

import jclient.AppContext;

import jfix.InstrumentType;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.IconCatalog;
import trader.common.tag.Tags;

public class OrderDefaultLink implements Serializable, MutableTreeNode, ConfigurableNode {

  private static final long serialVersionUID = 1L;
  /**
   * One renderer instance is shared by all links; getRenderer reconfigures it for each cell it
   * paints.
   */
  private static final OrderDefaultLinkCellRenderer CELL_RENDERER = new OrderDefaultLinkCellRenderer();
  private OrderDefaultLink m_parent;
  /**
   * Cached result of getActiveLink; activate overwrites it on the link whose children it
   * deactivates.
   */
  private OrderDefaultLink m_activeLink;
  private OrderDefault m_orderDefault;
  private Vector m_subTree = new Vector();
  /**
   * Transient fields are not serialized, so after deserialization they start as false or null and
   * the plugin must be set again.
   */
  private transient boolean m_inFilter;
  private transient CustomConfigPlugin m_configPlugin;
  private transient boolean m_dirty;
  
  /**
   * Strategies sort before non-strategies, then symbols compare after normalizing and
   * lower-casing. For example, strategy "Zeta" precedes non-strategy "Alpha", and "abc" precedes
   * "ABD" because "abc" is compared with "abd".
   */
  public static final Comparator COMPARATOR = new Comparator(){
    private int compareLinks(OrderDefaultLink k1, OrderDefaultLink k2){
      boolean a, b;
      //Strategies first
      a=k1.getOrderDefault().isStrategy();
      b=k2.getOrderDefault().isStrategy();
      if(a && !b) return -1;
      if(!a && b) return 1;
      return AdjustmentSettings.normalizeText(k1.getOrderDefault().getSymbol()).toLowerCase().compareTo(AdjustmentSettings.normalizeText(k2.getOrderDefault().getSymbol()).toLowerCase());
    }
    @Override
    public int compare(Object o1, Object o2){
      // Both arguments are cast, so comparing anything other than links throws ClassCastException.
      return compareLinks((OrderDefaultLink)o1, (OrderDefaultLink)o2);
    }
  };
  
  public Vector getSubTree(){
    return m_subTree;
  }
  public OrderDefault getOrderDefault(){
    return m_orderDefault;
  }
  public CustomConfigPlugin getConfigPlugin(){
    return m_configPlugin;
  }
  public void setParentLink(OrderDefaultLink link){
    m_parent=link;
  }
  private synchronized void setDirty(boolean value){
    m_dirty=value;
  }
  public void setConfigPlugin(CustomConfigPlugin plugin) {
    m_configPlugin=plugin;
  }
  public void setOrderDefault(OrderDefault orderDefault){
    m_orderDefault=orderDefault;
  }
  public void setSubTree(Vector subtree){
    m_subTree=subtree;
  }
  public synchronized boolean isDirty(){
    return m_dirty;
  }
  private AppContext getContext(){
    return AppContext.getInstance();
  }
  OrderDefaultLink(){
  }
  public OrderDefaultLink(OrderDefault orderDefault, OrderDefaultLink parent){
    m_parent=parent;
    m_orderDefault=orderDefault;
  }
  
  /**
   * Upgrades the presets, removes unsupported nested presets and sorts the sub tree
   */
  public void sortPresets(){
    if(m_orderDefault!=null){
      m_orderDefault.upgradeVersion();
    }
    if(m_parent==null){
      if(m_orderDefault!=null){
        if("OPT".equals(m_orderDefault.getSecType())){
          //Clear sec type and symbol of a root options preset
          m_orderDefault.setSecType((String)null);
          m_orderDefault.setSymbol((String)null);
        }
      }
    }
    //sort nested links
    boolean linkFound=false;
    // The loop runs backwards, so removing the current child does not shift the children still to
    // be visited.
    int count=m_subTree.size();
    for( int i=count-1; i>=0; --i ){
      OrderDefaultLink link=(OrderDefaultLink)m_subTree.get(i);
      
      //Check if has active link
      if(!linkFound){
        // Once any child is active this stays true, even if that child is removed further down in
        // the same pass.
        linkFound=link.getOrderDefault().isActive();
      }
      
      //Remove unsupported presets
      if(InstrumentType.ALL.equals(link.getOrderDefault().getSecType())){
        m_subTree.remove(link); //removes All products default
        continue;
      }
      if(InstrumentType.SPREAD.equals(link.getOrderDefault().getSecType())){
        m_subTree.remove(link); //removes spread presets
        continue;
      }
      if(InstrumentType.STOCK_INDEX.equals(link.getOrderDefault().getSecType())){
        //kept only when advanced mode is enabled
        if( !getContext().isAdvancedEnabled()){
          m_subTree.remove(link);
          continue;
        }
      }
      // Under a preset whose sec type is the ROOT code, "BASE" children are dropped.
      if(m_orderDefault!=null && InstrumentType.ROOT.toString().equals(getOrderDefault().getSecType())){
        if( "BASE".equals(link.getOrderDefault().getSecType())){
          m_subTree.remove(link);
          continue;
        }
      }
      if(InstrumentType.COMBO.equals(link.getOrderDefault().getSecType())){
        link.getOrderDefault().setSecType("COMB");
      }
      
      // Recursion runs before the unsupported check below, so a child removed there has still been
      // upgraded and pruned.
      link.sortPresets();
      
      if(!link.getOrderDefault().isStrategy()){
        // Strategy presets are kept whatever their sec-type enum is.
        if(link.getOrderDefault().getSecTypeEnum()==InstrumentType.UNSUPPORTED){
          AdjustmentSettings.logWarning("Remove unsupported sec-type presets:"+link.getOrderDefault().getSecType());
          m_subTree.remove(link);
        }
      }
      
      //On the root, an active strategy preset passes the active state to the root preset
      if(m_parent==null && m_orderDefault!=null && link.getOrderDefault().isStrategy()){
        if(link.getOrderDefault().isActive()){
          link.getOrderDefault().setActive(false);
          m_orderDefault.setActive(true);
        }
      }
    }
    // A non-strategy preset with a blank symbol and no active child becomes active itself.
    if(m_orderDefault!=null &&
       !m_orderDefault.isStrategy() && 
       !linkFound && 
       AdjustmentSettings.isBlank(m_orderDefault.getSymbol())){
      m_orderDefault.setActive(true);
    }
    // Sorting comes last, so it only orders the children that survived pruning.
    Collections.sort(m_subTree, COMPARATOR);
  }
  public boolean isSupported(){
    return NamedDefaultValidator.isNamedDefault(m_orderDefault);
  }
  /**
   * Depth-first, pre-order search; a link with no preset matches any query, so a root without a
   * preset always returns itself. The sec type is normalized once and passed down already
   * normalized.
   */
  public OrderDefaultLink findLink(String secType, String symbol){
    secType=NamedDefaultValidator.normalizeName(secType);
    OrderDefaultLink link=this;
    if(link.m_orderDefault==null ||
       (AdjustmentSettings.equalsText(m_orderDefault.getSecType(), secType) &&
        AdjustmentSettings.equalsText(m_orderDefault.getSymbol(), symbol))){
      return link;
    }
    int count=m_subTree.size();
    for( int i=0; i<count; ++i ){
      link=((OrderDefaultLink)m_subTree.get(i)).findLink(secType, symbol);
      if(link!=null) return link;
    }
    return null;
  }
  /**
   * The link k is skipped by identity, so a link never collides with its own current symbol.
   */
  public boolean hasSiblingNamed(String code, OrderDefaultLink k){
    for( int i=0, count=m_subTree.size(); i<count;++i ){
      if(this.m_subTree.get(i)==k)  continue;
      String existingCode = getCodeAt(i);
      if(AdjustmentSettings.equalsText(code, existingCode)) return true;
    }
    return false;
  }
  /**
   * A pinned symbol goes before the first child that COMPARATOR ranks after it; anything else is
   * appended unsorted. For example, pinned "BBB" among [strategy S, "AAA", "CCC"] compares
   * positive with S and "AAA" and negative with "CCC", so it lands at index 2.
   */
  public void addPreset(OrderDefault preset){
    OrderDefaultLink k=new OrderDefaultLink(preset, this);
    int index=this.m_subTree.size();
    boolean added=false;
    if(AdjustmentSettings.isPinned(preset.getSymbol())){
      for(int i=0; i<index; ++i){
        int r=COMPARATOR.compare(k, this.m_subTree.get(i));
        if(r<0){
          m_subTree.add(i, k);
          added=true;
          break;
        }
      }
    }
    if(!added) m_subTree.add(k);
    notifyChanged();
  }
  /**
   * Neither sets the child's parent nor notifies listeners.
   */
  void addChild(OrderDefaultLink child){
    m_subTree.add(child);
  }
  /**
   * Strategies are always valid; other presets need a parent, a sec type and a symbol.
   */
  public boolean isValid(){
    boolean result=m_orderDefault.isStrategy();
    if(!result){
      if(m_parent==null) return false;
      String type=m_orderDefault.getSecType();
      if(type==null) return false;
      String symbol=m_orderDefault.getSymbol();
      if(symbol==null) return false;
    }
    return true;
  }
  public InstrumentType getType(){
    return isDefaultType() ? InstrumentType.ROOT : InstrumentType.fromCode(getOrderDefault().getSecType());
  }
  /**
   * True when this link or any ancestor carries the ROOT sec type.
   */
  private boolean isDefaultType(){
    boolean result=InstrumentType.ROOT.toString().equals(getOrderDefault().getSecType());
    if(result) return true;
    if(m_parent==null) return false;
    return m_parent.isDefaultType();
  }
  public int getChildCount(){
    return m_subTree.size();
  }
  public String toString() {
    if(m_orderDefault==null) return Tags.EMPTY_LABEL.getText();
    String secType=m_orderDefault.getSecType();
    if(secType!=null) return getDisplayName(m_orderDefault);
    if(!AdjustmentSettings.isBlank(m_orderDefault.getSymbol())) return getDisplayName(m_orderDefault);
    return Tags.EMPTY_LABEL.getText();
  }
  public static String getDisplayName(OrderDefault orderDefault){
    String s = orderDefault.getSecType();
    // A sec type with a blank symbol shows the enum's display name; otherwise the symbol itself is
    // returned, even if blank.
    if(s!=null && AdjustmentSettings.isBlank(orderDefault.getSymbol())) return orderDefault.getSecTypeEnum().getDisplayName();
    s=orderDefault.getSymbol();
    return s;
  }
  public Enumeration children() {
    return m_subTree.elements();
  }
  @Override
  public boolean getAllowsChildren() {
    // Combination sec types never take children; other links take them only when their symbol is
    // blank.
    boolean result = SecTypeChecker.isCombinationType(AdjustmentSettings.normalizeText(m_orderDefault.getSecType()));
    if(result) return false;
    result = AdjustmentSettings.isBlank(m_orderDefault.getSymbol());
    return result;
  }
  public TreeNode getChildAt(int childIndex) {
    if(childIndex<0) return null;
    if(childIndex<getChildCount()) return (OrderDefaultLink)m_subTree.get(childIndex);
    return null;
  }
  public int getIndex(TreeNode node) {
    return m_subTree.indexOf(node);
  }
  /**
   * Children of the root report the root's config plugin as their parent, so the Swing tree shows
   * the plugin in place of the root link; the root itself returns null.
   */
  public TreeNode getParent() {
    TreeNode parent = m_parent;
    if(parent != null)
      if(m_parent.getParent() == null)
        parent = m_parent.m_configPlugin;
    return parent;
  }
  public boolean isLeaf() {
    return (getChildCount()==0);
  }
  public void insert(MutableTreeNode child, int index) {
    m_subTree.add(index, (OrderDefaultLink)child);
    notifyChanged();
  }
  public void remove(MutableTreeNode child) {
    m_subTree.remove(child);
    notifyChanged();
  }
  public void remove(int index) {
    m_subTree.remove(index);
    notifyChanged();
  }
  public void removeFromParent() {
    m_parent.remove(this);
    notifyChanged();
  }
  public void setParent(MutableTreeNode parent) {
    m_parent=(OrderDefaultLink)parent;
  }
  /**
   * Called when a tree cell edit is committed; null, blank and invalid cases are ignored, and a
   * label already used by a sibling shows a message instead of renaming.
   */
  public void setUserObject(Object userObject) {
    if(userObject==null) return;
    if(!isValid()) return;
    if(AdjustmentSettings.isBlank(userObject.toString())) return;
    String label=userObject.toString().trim();
    if(m_parent.hasSiblingNamed(label, this)){
      AdjustmentSettings.showMessage(AppContext.getInstance().getMainWindow().getFrame(), Language.getString("Already_defined_before"));
      return;
    }
    setLinkName(label);
  }
  /**
   * Resolves to this link if its own preset is active, else to the first active child, else to
   * this link, and caches the result.
   */
  public OrderDefaultLink getActiveLink(){
    if(m_activeLink==null){
      if(m_orderDefault.isActive()){
        m_activeLink=this;
      }else{
        OrderDefaultLink link;
        for( Iterator it = m_subTree.iterator(); it.hasNext(); ){
          link=(OrderDefaultLink)it.next();
          if(link.getOrderDefault().isActive()){
            m_activeLink=link;
            break;
          }
        }
      }
      if(m_activeLink==null) m_activeLink=this;
    }
    return m_activeLink;
  }
  /**
   * For a leaf, the node to reset comes from the validator via its Swing parent. That node's own
   * flag and its strategy children's flags are cleared; non-strategy children keep theirs.
   */
  public void activate(){
    OrderDefaultLink link=this;
    if(link.getChildCount()==0){
      ConfigurableNode node=(ConfigurableNode)getParent();
      link=NamedDefaultValidator.findDefaultLink(node);
    }
    if(link==null) return;
    
    link.getOrderDefault().setActive(false);
    for( int i=0, count=link.getChildCount(); i<count; ++i ){
      OrderDefaultLink k = (OrderDefaultLink) link.getChildAt(i);
      if(k.getOrderDefault().isStrategy()){
        k.getOrderDefault().setActive(false);
      }
    }
    getOrderDefault().setActive(true);
    link.m_activeLink=this;
    
    notifyChanged();
  }
  private void setLinkName(String label){
    // Strategy names keep their case; other symbols are upper-cased, for example "spy" becomes
    // "SPY".
    String s=getOrderDefault().isStrategy() ? label : label.toUpperCase();
    m_orderDefault.setSymbol(s);
    setDirty(true);
    // The parent's children are re-sorted so the renamed link moves to its new position.
    Collections.sort(m_parent.m_subTree, COMPARATOR);
    notifyChanged();
  }
  public String getCodeAt(int index){
    OrderDefaultLink k=(OrderDefaultLink)getChildAt(index);
    return k.getOrderDefault().getSymbol();
  }
  @Override
  public GenericConfigPanel createConfigPanel() {
    AppContext.getInstance().getConfigService().prepare(this);
    return findConfigPlugin().createPanel(this);
  }
  public CustomConfigPlugin findConfigPlugin(){
    // Climbs parents until a link with a plugin is found.
    return m_configPlugin!=null ? m_configPlugin : m_parent.findConfigPlugin();
  }
  @Override
  public ConfigContext getConfigContext() {
    // The context always comes from the root's plugin.
    return m_parent!=null ? m_parent.getConfigContext() :m_configPlugin.getConfigContext();
  }
  public String getPath(){
    // Parent paths are joined with " - ", with the climb going through getParent and so through
    // the root's plugin.
    return (getParent() !=null ? ((ConfigurableNode)getParent()).getPath()+" - " : "")+toString();
  }
  @Override
  public String getHelpKey() {
    return "usersguidebook_configuretws_create_order_presets_htm";
  }
  @Override
  public void inFilter(boolean bool) {
    m_inFilter=bool;
  }
  @Override
  public boolean inFilter() {
    return m_inFilter;
  }
  public String getAnchor(){
    return (getParent() !=null ? ((ConfigurableNode)getParent()).getAnchor()+"#" : "")+toString();
  }
  public String getLabel(){
    return toString();
  }
  public void notifyChanged(){
    OrderDefaultSet orderDefaults = AppContext.getInstance().getOrderDefaultSet();
    // Without an OrderDefaultSet there is nobody to notify, so the change is silently dropped.
    if(orderDefaults==null) return;
    AppContext.getInstance().getOrderDefaultSet().notifyListeners();
  }
  public IconCatalog getIcon(JTree tree, boolean expanded){
    // Child counts come from the tree model, not from the sub tree directly. A blank symbol gives
    // an empty leaf or a folder; a named link with children gets no icon; a named leaf gets the
    // item icon, or the active item icon for strategies.
    boolean empty=AdjustmentSettings.isBlank(getOrderDefault().getSymbol());
    if(empty){
      int count=tree.getModel().getChildCount(this);
      if(count==0) return IconCatalog.LEAF_EMPTY;
      return expanded ? IconCatalog.FOLDER_OPEN : IconCatalog.FOLDER_EMPTY; 
    }
    if(tree.getModel().getChildCount(this)!=0) return null;
    return getOrderDefault().isStrategy() ? IconCatalog.ITEM_ACTIVE : IconCatalog.ITEM;
  }
  public Component getRenderer(JTree tree, Component c){
    CELL_RENDERER.render(this, tree, c);
    return CELL_RENDERER;
  }
  /**
   * These static helpers let the renderer reach the private isDefaultType and setDirty.
   */
  static boolean isDefaultLink(OrderDefaultLink defaultLink){
    return defaultLink.isDefaultType();
  }
  
  static void setLinkDirty(OrderDefaultLink link, boolean value){
    link.setDirty(value);
  }
  
}
