/*
 * Shows the scan locations as a fully expanded tree in which clicking a Location toggles it, and
 * writes the resulting location code and display text back into the form content. refresh swaps in
 * a tree model built for the current instrument and its group ids, expands it, and calls
 * updateLocations. updateLocations applies the scan type's location filter, recomputes the code
 * and text, and decides whether a note is painted over the lower right corner. The panel is hidden
 * in statistics view or when the model hides locations.
 */
package scanner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ji18n.Language;

import veldaren.plaf.ShapeUtils;
import veldaren.plaf.Theme;
import jutils.AdjustmentSettings;
import trader.common.tag.Tags;

public class LocationTreePanel extends FormPartPanel
{

    public LocationTreePanel(ScannerTabPanel scannertabpanel)
    {
        super(scannertabpanel, Tags.LOCATIONS);
        showOverlay = false;
        selectionListener = new LocationSelectionListener(this);
        tree = new JTree(new DefaultTreeModel(null));
        tree.addTreeWillExpandListener(expandListener);
        tree.setCellRenderer(treeRenderer);
        tree.addTreeSelectionListener(selectionListener);
        // A JTree shows no cell tooltips unless it is registered with the shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(tree);
        setContent(tree, true);
    }

    /**
     * The note overlay is shown only when the instrument's group ids give a non-empty location
     * description, and the repaint makes paintOverlay draw it or drop it at once.
     */
    @Override
    public void updateLocations()
    {
        getLocationTree().applyMap(getContent().getScanType().getLocationFilterMap());
        showOverlay = AdjustmentSettings.isNotEmpty(getLocationTree().describeLocations(getContent().getInstrument().getGroupIds()));
        refreshLocations();
        getScrollPane().repaint();
    }

    @Override
    protected void paintOverlay(Graphics2D graphics2d)
    {
        if(showOverlay)
        {
            // Works on a copy so the font and paint set here don't carry over into the caller's
            // Graphics, and the copy is disposed at the end.
            Graphics2D graphics2d1 = (Graphics2D)graphics2d.create();
            graphics2d1.setFont(labelFont);
            Rectangle2D rectangle2d = labelFont.getStringBounds(Tags.LOCATION_NOTE.text(), graphics2d1.getFontRenderContext());
            // Places the text at the bottom right: with a 300x200 scroll pane and 120x16 text
            // bounds, x = 300 - 120 - 3 = 177 and the baseline y = 200 - 16 + 11 = 195.
            int i = (int)(getScrollPane().getWidth() - rectangle2d.getWidth()) - 3;
            int j = (int)(getScrollPane().getHeight() - rectangle2d.getHeight()) + 11;
            if(!ScannerListItem.debugMode)
            {
                if(getScrollPane().getVerticalScrollBar().isVisible())
                    i -= getScrollPane().getVerticalScrollBar().getWidth();
                graphics2d1.setPaint(overlayColor);
                // The background box starts 0.75 of the text height above the baseline, so in the
                // example it runs from y 183 to 199.
                graphics2d1.fillRect(i, j - (int)(rectangle2d.getHeight() * 0.75D), (int)rectangle2d.getWidth(), (int)rectangle2d.getHeight());
                graphics2d1.setPaint(textColor);
            }
            ShapeUtils.drawString(graphics2d1, Tags.LOCATION_NOTE.text(), i, j);
            graphics2d1.dispose();
        }
    }

    /**
     * Hidden in statistics view, and otherwise shown unless the model hides locations. The return
     * value matches the visibility just set.
     */
    @Override
    protected boolean updateVisibility()
    {
        boolean flag = ScannerListItem.debugMode;
        boolean flag1 = getModel().isStatisticsView();
        if(!flag)
        {
            if(flag1)
            {
                setVisible(false);
                return false;
            }
            flag1 = !getModel().hidesLocations();
        }
        setVisible(flag1);
        return flag1;
    }

    /**
     * Without a location tree, an error dialog is shown and the content keeps its old location
     * code and text.
     */
    private void refreshLocations()
    {
        boolean flag = ScannerListItem.debugMode;
        LocationTree locationtree = getLocationTree();
        if(!flag) if(locationtree == null)
        {
            AdjustmentSettings.showError(this, Language.get("No_valid_locations"));
            return;
        }
        locationtree.joinGValues(null);
        getContent().setLocationsCode(locationtree.joinGValues(getContent().getInstrument().getLocationCodes()));
        getContent().setLocationDisplayText(ScanSubscription.resolveLocations(locationtree, getContent().getInstrument(), getContent().getScanType()));
    }

    /**
     * Only Location user objects are toggled. The selection is then cleared with the listener
     * detached, so clearing fires no second toggle and a later click on the same node toggles it
     * back.
     */
    private void onNodeSelected(DefaultMutableTreeNode defaultmutabletreenode)
    {
        Object obj = defaultmutabletreenode.getUserObject();
        if(!ScannerListItem.debugMode) if(!(obj instanceof Location))
            return;
        Location location = (Location)obj;
        location.toggleSelected();
        tree.removeTreeSelectionListener(selectionListener);
        tree.clearSelection();
        tree.addTreeSelectionListener(selectionListener);
        tree.treeDidChange();
    }

    public void refresh()
    {
        boolean flag = ScannerListItem.debugMode;
        int i = updateVisibility() ? 1 : 0;
        if(!flag)
        {
            if(i == 0)
                return;
            tree.removeTreeSelectionListener(selectionListener);
            tree.setModel(new DefaultTreeModel(getLocationTree().buildTreeNode(getContent().getInstrument(), getContent().getInstrument().getGroupIds()), false));
            i = 0;
        }
        // getRowCount is read on each pass, so rows exposed by an expansion are expanded too and
        // the whole tree ends up open.
        for(; i < tree.getRowCount(); i++)
        {
            tree.expandRow(i);
            if(flag)
            {
                updateLocations();
                return;
            }
        }

        tree.addTreeSelectionListener(selectionListener);
        updateLocations();
    }

    JTree getTree()
    {
        return tree;
    }

    /**
     * The location tree of the current scan parameters.
     */
    private LocationTree getLocationTree()
    {
        return getModel().getScanParameters().getLocationTree();
    }

    /**
     * These static accessors let other classes in the package reach private members.
     */
    static void notifyNodeSelected(LocationTreePanel locationtreepanel, DefaultMutableTreeNode defaultmutabletreenode)
    {
        locationtreepanel.onNodeSelected(defaultmutabletreenode);
    }

    static void refreshLocations(LocationTreePanel locationtreepanel)
    {
        locationtreepanel.refreshLocations();
    }

    static boolean setShowOverlay(LocationTreePanel locationtreepanel, boolean flag)
    {
        return locationtreepanel.showOverlay = flag;
    }

    private static final LocationTreeCellRenderer treeRenderer = new LocationTreeCellRenderer();
    private static final TreeCollapseVeto expandListener = new TreeCollapseVeto();
    private final JTree tree;
    private boolean showOverlay;
    /**
     * Style 1 is Font.BOLD.
     */
    private static final Font labelFont = new Font("Serif", 1, 14);
    private static final Color textColor;
    private final TreeSelectionListener selectionListener;
    private static final Color overlayColor;

    /**
     * The overlay fill is white at alpha 200 of 255, so tree rows show faintly behind the note.
     * The text colour is read from the theme once, when the class loads.
     */
    static 
    {
        textColor = Theme.current().getAccentColor().darker();
        overlayColor = new Color(255, 255, 255, 200);
    }
}
