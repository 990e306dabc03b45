/*
 * Lays out one titled column per title, each with a combo box, and links one FilterNode per column
 * into a chain. Only the last node gets a FilterCallbackImpl; the others get NoFilterCallback. The
 * model is loaded when the panel is built and reloaded by update, which refills only the first
 * combo from the model's values for the first title. applyFilter hands the current selection to
 * the model. Optional Add and Reset buttons sit below the columns or beside them.
 */
package veldaren;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jalrorio.FilterLabels;
import jalrorio.FilterModel;
import jalrorio.FilterNode;
import jalrorio.Filterable;
import jalrorio.proxy.FilterCallback;
import jalrorio.proxy.NoFilterCallback;
import jfix.InstrumentType;
import jutils.AdjustmentSettings;
import trader.common.BorderFactory2;
import trader.common.tag.ButtonTag;
import trader.common.tag.LabelTag;

public class SelectionFilterPanel extends JPanel implements Filterable
{
    /**
     * Loaded in both constructors and again on every update.
     */
    protected FilterModel model;

    JButton addButton;
    JButton resetButton;

    /**
     * The second constructor does not set sizes, so the panel keeps these defaults through the
     * field initializers.
     */
    private static int DEFAULT_HEIGHT = 23;
    private static int DEFAULT_WIDTH = 69;
    private static int DEFAULT_GAP = 5;

    /**
     * Head of the node chain and the only node that update fills directly.
     */
    FilterNode firstNode;

    String[] titles;
    /**
     * Set only by the second constructor, so it stays null with the first one.
     */
    Object market;
    boolean showAddButton=false,showReset=true;
    boolean compact;
    int boxHeight=DEFAULT_HEIGHT;
    int boxWidth=DEFAULT_WIDTH;
    int gap=DEFAULT_GAP;
    
    /**
     * Four column titles, taken from FilterLabels.LABELS in this order.
     */
    private static String[] defaultTitles = {FilterLabels.LABELS[8],FilterLabels.LABELS[4],FilterLabels.LABELS[6],FilterLabels.LABELS[5]};
    
    /**
     * titles needs at least one entry, because initGUI reads nodes[0]. Unlike the other
     * constructor, this one lets exceptions from initGUI propagate.
     */
    public SelectionFilterPanel(FilterModel model, String[] titles,
            boolean compact, boolean showAddButton,boolean showReset,    
            int boxHeight, int boxWidth, int gap) {
            
        this.model = model;
        this.model.load();
        
        this.showAddButton = showAddButton;
        this.compact = compact;
        this.showReset = showReset;
        this.titles = titles;
        this.boxHeight = boxHeight;
        this.boxWidth = boxWidth;
        this.gap = gap;
        

        initGUI();
    }

    /**
     * compact follows showAddButton here. If initGUI fails, the error is only logged and the panel
     * may be left partly built.
     */
    public SelectionFilterPanel(FilterModel model, Object market,
            boolean showAddButton) {
        
        this.model = model;
        this.market=market;
        this.model.load();
        this.showAddButton = showAddButton;
        this.compact = showAddButton;
        
        titles=defaultTitles;
        try {
            initGUI();
        }
        catch(Exception ex) {
            AdjustmentSettings.logError(
                "can not initGUI for InstrumentFilteringPanel");
        }
    }    
       

    public FilterModel getModel() {
                                                                             
        return model;
    }

    /**
     * Column i starts at x = i*boxWidth + gap*(i+1); with the defaults, columns start at 5, 79 and
     * 153. Titles sit at y 0. Each combo box and its hidden bordered label share the cell at y
     * boxHeight.
     */
    public void initGUI() {
        //--------------------------------------------------------------------
        //Creating the panel and panel elements
        //--------------------------------------------------------------------
        JComboBox[] boxes = new JComboBox[titles.length];
         
        for(int i=0;i<boxes.length;i++) {
            boxes[i] = new JComboBox();
        }
                                       
        JPanel mainPanel = new JPanel();        
        mainPanel.setLayout(new XYLayout());
        
        FilterNode[] nodes = new FilterNode[titles.length];                             

       
        if(showAddButton){
            addButton = new ButtonTag("Add");
            addButton.setMnemonic('A');
        }
                        
        if(showReset){
            resetButton = new ButtonTag("Reset");
            resetButton.setMnemonic('R');
        }
                                                                       
        for(int i=0;i<titles.length;i++){ 
            JLabel jlabel = new JLabel();               
            JLabel leftLabel = new LabelTag(titles[i]); 
            leftLabel.setHorizontalAlignment(SwingConstants.CENTER); 
            jlabel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
            jlabel.setHorizontalAlignment(SwingConstants.CENTER);
            mainPanel.add(leftLabel,new XYConstraints(i*boxWidth + gap * (i + 1),
                                                  0,
                                                  boxWidth,
                                                  boxHeight));                                              
            mainPanel.add(boxes[i],new XYConstraints(i*boxWidth + gap * (i + 1),
                                                         boxHeight,
                                                         boxWidth,
                                                         boxHeight));                                                         
            jlabel.setVisible(false);
            mainPanel.add(jlabel,new XYConstraints(i * boxWidth + gap * (i + 1),
                                                     boxHeight,
                                                     boxWidth,
                                                     boxHeight));
            
            // only the last combo gets a callback that reacts to the selection
            FilterCallback callback = (i==titles.length-1)?
                         new FilterCallbackImpl(this) : NoFilterCallback.INSTANCE;
                                                           
            // Each node receives the previous node here, and the loop after this one sets each
            // node's next node.
            nodes[i] = new FilterNode(titles[i],
                                      jlabel,
                                      boxes[i],
                                      FilterNode.DEFAULT_STYLE,
                                      (i>0)?nodes[i-1]:null,
                                      false,
                                      i==0,
                                      i>0,                                    
                                      i<(titles.length-1),
                                      callback,
                                      model,
                                      this); 
        }
         
        firstNode = nodes[0];
         
        for(int i=0;i<titles.length-1;i++) {
            nodes[i].setNext(nodes[i+1]);
        }
        
        // In compact mode Reset goes at x (int)(2.3*boxWidth) and y 3*boxHeight-5, which is 158
        // and 64 with the defaults. Otherwise it goes to the right of the columns: with four
        // titles and the defaults, that is x 306 and y 22.
        if(addButton!=null) {
                                 
            if(resetButton!=null) {
                resetButton.addActionListener(new ResetActionListener(this));        
                if(compact) {                                                        
                    mainPanel.add(resetButton,new XYConstraints((int)(2.3*boxWidth),
				      3*boxHeight-5,
				      -1,-1));                
                }
                else {
                    mainPanel.add(resetButton, new XYConstraints(
                                      titles.length*(boxWidth+gap)+2*gap,
                                      -1+boxHeight,
                                      boxWidth,
                                      boxHeight));
                }
            }
            
            // With the defaults Add goes at x 103 and y 64. It starts disabled, and update
            // disables it again.
            mainPanel.add(addButton,new XYConstraints((int)(1.5*boxWidth),
			      3*boxHeight-5,
			      -1,-1));
            addButton.addActionListener(new AddActionListener(this));
            addButton.setEnabled(false);
        }
        else { // only reset
            if(resetButton!=null){
                resetButton.addActionListener(new ResetActionListener(this));        
                if(compact) {
                    mainPanel.add(resetButton,new XYConstraints((int)(2.3*boxWidth),
                                      3*boxHeight-5,
                                      -1,-1));
                }
                else {
                    mainPanel.add(resetButton, new XYConstraints(titles.length
                                               *(boxWidth+gap)+2*gap,
                                              -1+boxHeight,
                                              boxWidth,
                                              boxHeight));
                }
            }
        }
        
        setBorder(BorderFactory2.createTitledBorder("Selection_Filter"));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
         
        add(Box.createVerticalStrut(10));
        add(mainPanel);        
        add(Box.createVerticalStrut(10));
        
        // Runs last because update needs firstNode and the combos already built.
        update();
    }

    public void refresh() {
        update();
    }
    
    public void update() {

        // The model is cleared, its selection reset and its data reloaded before the first node is
        // refilled from the fresh values.
        model.clear();     
    
        model.resetSelection();        
        model.load();
        
        firstNode.setItems(model.getValues(titles[0]));
              
        if(addButton!=null) 
             addButton.setEnabled(false);
        if(market!=null) {
        };
        
    }
                                
    public void setFiltering(boolean isFiltering) {
        //NOOP
    }

    /**
     * Errors and plain messages are shown through the same call.
     */
    public void showMessage (String Message, boolean isError) {
        AdjustmentSettings.showMessage(this, Message);
    }

    public boolean applyFilter(String marketKey, String market, String companyName, 
                            String name, String instrType, FilterNode fromNode) {
        // Passes the selection to the model with InstrumentType.DEFAULT and two empty trailing
        // strings, and returns the model's result.
        boolean returnCode = model.applyFilter(InstrumentType.DEFAULT,marketKey,market,   
                                               companyName,name,instrType,"","");                                               
        
        if(returnCode && this.market!=null) {
        };

        return returnCode;
    }        
}
