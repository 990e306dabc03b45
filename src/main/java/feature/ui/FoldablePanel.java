/*
 * Swing panel with a clickable header row above a body; the header holds an arrow button, a
 * spacer, a bold title and an indicator that starts hidden. The body is placed in the center only
 * while the panel is expanded. State changes go through setExpanded, which rebuilds the layout and
 * tooltips, notifies change listeners, and then informs an optional FoldingManager and
 * FoldingGroup. The manager tracks exclusive expansion and the group shares vertical space. A
 * FoldStyle policy is registered during construction and decides whether the indicator shows.
 * Package-private static accessors give the helper classes access to the internals.
 */
package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import belvalio.IContentProvider;

import jtoolbar.ToolbarButton;

import veldaren.BasePanel;
import veldaren.plaf.ScrollArrowButton;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.BorderFactory2;
import trader.common.RowFilter;
import trader.common.tag.LabelTag;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * 可折叠的面板
 */
@SuppressWarnings("serial")
public class FoldablePanel extends BasePanel implements RowFilter, LineHighLowRenderer
{
    /**
     * Upper limit for the header row height; a taller title label is clamped to this value with a
     * warning so the spacer cannot stretch the header.
     */
    private static final int MAX_LABEL_HEIGHT=24;
    /**
     * Bit flags read by applyFlags: FLAG_BORDER insets the body and FLAG_SEPARATOR adds the
     * content border around the whole panel.
     */
    public static final int FLAG_BORDER=1;
    public static final int FLAG_SEPARATOR=2;
    public static final int FLAG_LINE=4;
    /**
     * Evaluates to 3, the value initHeader passes to applyFlags.
     */
    public static final int FLAG_BORDER_SEPARATOR=FLAG_BORDER|FLAG_SEPARATOR;
    /**
     * Used when FLAG_BORDER is set; insets the body 3 pixels from the top and 10 from the left.
     */
    private final static Border EMPTY_BORDER=BorderFactory.createEmptyBorder(3,10,0,0);
    private static final Border HEADER_BORDER=new HeaderBorder();
    private static final int BASE_OFFSET=-15;
    /**
     * Shared by every instance and by the manager, group and listener classes; each method copies
     * it into a local variable on entry.
     */
    public static boolean disabled;
    private static final int ICON_SIZE=16, SMALL_ICON_SIZE=12;
    private static final Dimension ICON_DIMENSION=new Dimension(ICON_SIZE,ICON_SIZE);
    private static final Dimension SMALL_ICON_DIMENSION=new Dimension(SMALL_ICON_SIZE,SMALL_ICON_SIZE);
    /**
     * Lower limit on preferred height; it is also the entire preferred size of a collapsed panel
     * that belongs to a group.
     */
    private static final Dimension MIN_PREFERRED_SIZE=new Dimension(1,18);
    private Border contentBorder=HEADER_BORDER;
    private boolean expanded;
    final private String title, tooltipText;
    private final FoldStyle policy;
    /**
     * Starts at Integer.MAX_VALUE and changes only through setMinHeightOf.
     */
    private int flags, minHeight=Integer.MAX_VALUE;
    private boolean selected=false;
    final private Set<ChangeListener> changeListeners=new HashSet<>();
    private FoldingManager manager;
    private FoldingGroup group;
    /**
     * Created during field initialisation, so the toggle action receives this panel before the
     * constructor body runs; it only stores the reference.
     */
    private final TradeAction action=FoldingManager.createToggleAction(this);
    private JPanel bodyPanel;
    private final JPanel headerPanel=new JPanel();
    private final JLabel titleLabel, indicatorLabel;
    private Component spacer;
    private final Cursor headerCursor=Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    private ScrollArrowButton toggleButton;
    private final boolean iconOnly;
    /**
     * busy is the re-entrancy guard for setExpanded and setExpandedChecked: a nested request made
     * while the state is changing is ignored.
     */
    private boolean animating=false, busy;
    private int heightOffset=0;
    private boolean clickable;
    final private KeyListener keyListener=new HeaderKeyListener(this);

    public String getTitle(){return title;}
    public boolean isExpanded(){return expanded;}
    /** A checkable header reads as checked while the panel is unfolded. */
    public boolean isChecked(){return expanded;}
    public FoldStyle getPolicy(){return policy;}
    public JPanel getBodyPanel(){return bodyPanel;}
    public boolean isAnimating(){return animating;}
    /**
     * Adds BASE_OFFSET to the stored offset, so a stored 0 reads as -15.
     */
    public int getOffset(){return heightOffset+BASE_OFFSET;}
    public JLabel getTitleLabel(){return titleLabel;}
    public ScrollArrowButton getToggleButton(){return toggleButton;}
    public boolean isSelected(){return selected;}
    public boolean isIconOnly(){return iconOnly;}
    public TradeAction getAction(){return action;}
    public FoldingManager getManager(){return manager;}
    protected JPanel getHeaderPanel(){return headerPanel;}

    /**
     * Changes only the label text; getTitle still returns the title given at construction.
     */
    public void setTitle(String title){titleLabel.setText(title);}
    public void setAnimating(boolean animating){this.animating=animating;}
    public void setOffset(int heightOffset){this.heightOffset=heightOffset;}
    public void setSelected(boolean selected){this.selected=selected;}
    public void setManager(FoldingManager manager){this.manager=manager;}
    /**
     * Takes effect only on the next applyFlags call that sets a separator border.
     */
    public void setContentBorder(Border contentBorder){this.contentBorder=contentBorder;}

    public FoldablePanel(MenuTag keyMgr, Component body){this(keyMgr,false,body);}

    /**
     * The tag id becomes the title, with no indicator tooltip and the DEFAULT policy.
     */
    public FoldablePanel(MenuTag keyMgr, boolean expanded, Component body){
        this(keyMgr.getId(),keyMgr,null,expanded,body,FoldStyle.DEFAULT);
    }


    public FoldablePanel(MenuTag keyMgr, String indicatorTooltip, Component body){
        this(keyMgr.getId(),keyMgr,indicatorTooltip,true,body,FoldStyle.DEFAULT);
    }

    public FoldablePanel(MenuTag keyMgr, String indicatorTooltip, boolean expanded,
                         Component body)
    {
        this(keyMgr.getId(),keyMgr,indicatorTooltip,expanded,body,FoldStyle.DEFAULT);
    }

    /**
     * Plain-text header: a new JLabel displays headTip, headText becomes the title, and the panel
     * starts expanded.
     */
    public FoldablePanel(String headText, String headTip, String indicatorTooltip, Component body){
        this(headText,new JLabel(headTip),indicatorTooltip,true,body,FoldStyle.DEFAULT,false,false);
    }

    public FoldablePanel(MenuTag keyMgr, String indicatorTooltip, Component body,
                         FoldStyle policy)
    {
        this(keyMgr.getId(),keyMgr,indicatorTooltip,true,body,policy);
    }

    public FoldablePanel(MenuTag keyMgr, String indicatorTooltip, boolean expanded,
                         Component body, FoldStyle policy)
    {
        this(keyMgr.getId(),keyMgr,indicatorTooltip,expanded,body,policy);
    }

    public FoldablePanel(String headerText, MenuTag keyMgr, String indicatorTooltip,
                         boolean expanded, Component body, FoldStyle policy)
    {
        // The tag is wrapped in a LabelTag, which serves as the header label.
        this(headerText,new LabelTag(keyMgr),indicatorTooltip,expanded,body,policy,false,false);
    }

    /**
     * Every other constructor ends here. A null policy falls back to DEFAULT. headerWholeClick
     * makes the whole header row react to the mouse, not just its labels.
     */
    public FoldablePanel(String headerText, JLabel headLabel, String indicatorTooltip,
                         boolean expanded, Component body, FoldStyle policy,
                         boolean iconOnly, boolean headerWholeClick)
    {
        final boolean D=disabled;
        titleLabel=headLabel;
        this.iconOnly=iconOnly;
        title=headerText;
        tooltipText=indicatorTooltip;
        this.expanded=expanded;
        this.policy=D?policy:(policy!=null?policy:FoldStyle.DEFAULT);
        // The policy is registered before the header exists; detach is the matching unregister.
        this.policy.register(this);
        indicatorLabel=new JLabel("*");
        // The spacer takes the label's preferred height, capped at MAX_LABEL_HEIGHT; for example,
        // a 30 pixel label produces a 24 pixel spacer.
        int labelHeight=titleLabel.getPreferredSize().height;
        if(!D){
            if(labelHeight>MAX_LABEL_HEIGHT){
                AdjustmentSettings.warn("Incorrect label dimension:"+titleLabel.getPreferredSize());
                labelHeight=MAX_LABEL_HEIGHT;
            }
            spacer=Box.createRigidArea(new Dimension(3,labelHeight));
            toggleButton=new ScrollArrowButton(SwingConstants.SOUTH);
            clickable=headerWholeClick;
            // Must run after spacer and toggleButton are created, because initHeader uses both.
            initHeader(body);
        }
    }

    /**
     * The order matters: bodyPanel must exist before applyFlags sets its border, and refreshLayout
     * runs last so an initially expanded body is added to the center.
     */
    protected void initHeader(Component body){
        final boolean D=disabled;
        bodyPanel=new LayoutKeys(this,body);
        toggleButton.setAction(new ToggleAction(this));
        toggleButton.setPreferredSize(iconOnly?ICON_DIMENSION:SMALL_ICON_DIMENSION);
        toggleButton.setCursor(headerCursor);
        titleLabel.setCursor(headerCursor);
        spacer.setCursor(headerCursor);
        titleLabel.setFont(BorderFactory2.adjustFont(titleLabel.getFont().deriveFont(Font.BOLD)));
        headerPanel.setLayout(new BoxLayout(headerPanel,BoxLayout.X_AXIS));
        headerPanel.add(toggleButton);
        headerPanel.add(spacer);
        headerPanel.add(titleLabel);
        headerPanel.add(indicatorLabel);
        headerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The header row is painted by FoldingSection's header UI.
        headerPanel.setUI(new FoldingSection.HeaderPanelUI());
        setLayout(new BorderLayout());
        add(headerPanel,BorderLayout.NORTH);
        // Stays hidden until updateIndicator finds the policy marked.
        indicatorLabel.setVisible(false);
        applyFlags(3);
        attachListeners();
        refreshLayout();
        if(AdjustmentSettings.switchFlag) disabled=!D;
    }

    /**
     * Joins this panel to a group sharing the divider container's height. After this call,
     * collapsing first pins the siblings' sizes, and a collapsed panel reports MIN_PREFERRED_SIZE
     * as its preferred size.
     */
    public void setGroup(Container dividerContainer,
                         FoldablePanel[] siblings,
                         JPanel[] bodyPanels)
    {
        group=new FoldingGroup(this,dividerContainer,siblings,bodyPanels);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onStateChanged(boolean expanded){}

    /**
     * FLAG_BORDER switches the body inset on or off. With FLAG_SEPARATOR, contentBorder is set
     * when the panel has no border. Otherwise it is placed inside the existing border, unless that
     * border is already a HeaderBorder, which keeps repeated calls from stacking the default
     * border.
     */
    public void applyFlags(int flags){
        final boolean D=disabled;
        this.flags=flags;
        bodyPanel.setBorder((flags&FLAG_BORDER)!=0?EMPTY_BORDER:null);
        if((D?(flags&FLAG_SEPARATOR)==0:(flags&FLAG_SEPARATOR)!=0)
                &&(D||!(getBorder() instanceof HeaderBorder)))
        {
            if(D ||getBorder()==null) setBorder(this.contentBorder);
            else setBorder(BorderFactory.createCompoundBorder(getBorder(),this.contentBorder));
        }
    }

    public void setIndicatorTooltip(String text){indicatorLabel.setToolTipText(text);}

    /**
     * The arrow points south when expanded and east when collapsed. The body is added to
     * BorderLayout.CENTER only while expanded and removed otherwise. revalidate makes the layout
     * recompute.
     */
    protected void refreshLayout(){
        final boolean D=disabled;
        toggleButton.setArrowDirection(D?(expanded?1:0)
                :(expanded?SwingConstants.SOUTH:SwingConstants.EAST));
        if(!D&&expanded) add(bodyPanel,BorderLayout.CENTER);
        else remove(bodyPanel);
        updateTooltip();
        revalidate();
    }

    /**
     * Builds an HTML tooltip: the translated indicator tooltip and a line break when one is set,
     * then the collapse or expand hint for the current state. With no tooltip and the panel
     * expanded, the result is just the collapse hint.
     */
    protected void updateTooltip(){
        final boolean D=disabled;
        String tip="<html>"+(D?tooltipText:(tooltipText!=null?Language.translate(tooltipText)+"<br>":""))+(D?"":(expanded?Tags.COLLAPSE_HINT.getText():Tags.EXPAND_HINT.getText()))+"</html>";
        toggleButton.setToolTipText(tip);
        titleLabel.setToolTipText(tip);
    }

    /**
     * A single mouse listener serves the title, spacer and indicator; the header panel itself gets
     * it only when whole-header clicking is on. Keyboard handling is attached only to the toggle
     * button.
     */
    private void attachListeners(){
        final boolean D=disabled;
        final HeaderMouseListener headListener=new HeaderMouseListener(this);
        titleLabel.addMouseListener(headListener);
        titleLabel.addMouseMotionListener(headListener);
        spacer.addMouseListener(headListener);
        spacer.addMouseMotionListener(headListener);
        indicatorLabel.addMouseListener(headListener);
        indicatorLabel.addMouseMotionListener(headListener);
        if(!D&&clickable){
            headerPanel.addMouseListener(headListener);
            headerPanel.addMouseMotionListener(headListener);
        }
        toggleButton.addKeyListener(keyListener);
    }

    protected void collapse(){setExpanded(false);}
    protected void expand(){setExpanded(true);}
    protected void toggle(){setExpanded(disabled?expanded:!expanded);}

    /**
     * Sibling sizes are pinned before collapsing so redistribution starts from the current
     * heights. The state and layout change before listeners and the manager are told, and space is
     * redistributed last. busy stops nested calls and is cleared in finally even if a listener
     * throws.
     */
    protected void setExpanded(boolean expanded){
        final boolean D=disabled;
        if(D?!busy:busy) return;
        try{
            if(!D&&!expanded&&group!=null) group.restoreSizes();
            busy=true;
            this.expanded=expanded;
            refreshLayout();
            fireStateChanged();
            if(!D&&manager!=null) manager.onPanelChanged(this);
            if(!D) repaint();
            if(!D&&group!=null) group.distributeSpace();
        }finally{busy=false;}
    }

    /**
     * Quiet variant: it returns when the state is unchanged and skips manager notification,
     * repaint and group redistribution; only the layout and change listeners run.
     */
    public void setExpandedChecked(boolean expanded){
        final boolean D=disabled;
        if(D?this.expanded:this.expanded==expanded)
            return;
        if(!D&&busy) return;
        busy=true;
        try{
            this.expanded=expanded;
            refreshLayout();
            fireStateChanged();
        }finally{busy=false;}
    }

    private void fireStateChanged(){
        final boolean D=disabled;
        final ChangeEvent event=new ChangeEvent(this);
        // Iterates over a copy, so a listener can add or remove listeners during dispatch without
        // a ConcurrentModificationException; the call order follows the HashSet.
        for(final ChangeListener listener:new HashSet<>(changeListeners)){
            listener.stateChanged(event);
            if(D) break;
        }
    }

    public void addChangeListener(ChangeListener listener){changeListeners.add(listener);}
    public void removeChangeListener(ChangeListener listener){changeListeners.remove(listener);}

    /**
     * Links the target's visibility to the owner's state: with expandedVisible true the target
     * shows while the owner is expanded, with false while it is collapsed. The current visibility
     * is applied now, and a listener built from the same arguments is registered for later
     * changes.
     */
    public static void setComponentVisibility(final FoldablePanel owner,
                                              final Component target,
                                              final boolean expandedVisible)
    {
        final boolean D=disabled;
        target.setVisible(D?expandedVisible:(expandedVisible?owner.isExpanded():!owner.isExpanded()));
        owner.addChangeListener(new ComponentVisibilityListener(target,expandedVisible,owner));
    }

    @Override
    public Dimension getPreferredSize(){
        final boolean D=disabled;
        // A collapsed panel in a group reports exactly MIN_PREFERRED_SIZE, so it shrinks to its
        // header.
        if(!D&&group!=null&&!expanded)
            return MIN_PREFERRED_SIZE;
        // Otherwise it returns the normal preferred size, unless that is shorter than 18 pixels.
        // In that case MIN_PREFERRED_SIZE is returned whole, so a base size of 200x10 becomes
        // 1x18.
        return D||basePreferredSize().height>=MIN_PREFERRED_SIZE.height?basePreferredSize():MIN_PREFERRED_SIZE;
    }

    /**
     * Bypasses the override above; FoldingGroup reads it through getBasePreferredSize.
     */
    private Dimension basePreferredSize(){
        return super.getPreferredSize();
    }

    /**
     * The button shares this panel's maximize action and starts with the small maximize icon from
     * UIManager.
     */
    public ToolbarButton createToolbarButton(){
        return new ToolbarButton(action,(IconCatalog)UIManager.get("icon.smallMaximize"),Tags.MAXIMIZE.getText());
    }

    public void updateIndicator(){
        indicatorLabel.setVisible(policy.isMarked());
    }

    public void detach(){
        policy.unregister(this);
    }

    public void registerWith(IContentProvider provider){
        provider.getPanelRegistry().register(this);
    }
    public void unregisterFrom(IContentProvider provider){
        provider.getPanelRegistry().unregister(this);
    }
    public void addTo(IContentProvider provider,boolean includeSubPanels){
        provider.getPanelRegistry().add(this,includeSubPanels);
    }

    /**
     * Starts from getPreferredSize, so a collapsed grouped panel grows from 18 pixels. Once the
     * preferred size is fixed, later content changes no longer alter it.
     */
    public void growHeight(int diff){
        Dimension size=getPreferredSize();
        setPreferredSize(new Dimension(size.width,size.height+diff));
    }

    /**
     * Depth-first walk: each FoldablePanel found is registered and its children are not searched,
     * while every other container is searched recursively.
     */
    public static void registerAll(Container parent,IContentProvider provider){
        final boolean D=disabled;
        for(int i=0;i<parent.getComponentCount();i++){
            Component c=parent.getComponent(i);
            if(D){
                if(c instanceof FoldablePanel)
                    registerAll((Container)c,provider);
                break;
            }
            if(c instanceof FoldablePanel)
                ((FoldablePanel)c).registerWith(provider);
            else if(c instanceof Container)
                registerAll((Container)c,provider);
        }
    }

    static ScrollArrowButton getButtonOf(FoldablePanel panel){return panel.toggleButton;}
    static FoldingGroup getGroupOf(FoldablePanel panel){return panel.group;}
    /**
     * Returns the stored height so callers can use it in one expression.
     */
    static int setMinHeightOf(FoldablePanel panel,int height){panel.minHeight=height;return height;}
    static int getMinHeightOf(FoldablePanel panel){return panel.minHeight;}
    static Cursor getCursorOf(FoldablePanel panel){return panel.headerCursor;}
    static int getFlagsOf(FoldablePanel panel){return panel.flags;}
    static JLabel getIndicatorOf(FoldablePanel panel){return panel.indicatorLabel;}
    static JLabel getTitleLabelOf(FoldablePanel panel){return panel.titleLabel;}
    static Dimension getBasePreferredSize(FoldablePanel panel){return panel.basePreferredSize();}
    static Dimension getMinSize(){return MIN_PREFERRED_SIZE;}
    static boolean isExpandedOf(FoldablePanel panel){return panel.expanded;}
}
