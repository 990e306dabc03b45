/*
 * Non-modal-style dialog that shows earnings estimates for one stock, either from a static cache
 * keyed by contract id or by sending an estimates request and a details request to the
 * fundamentals service at once. The static accessors at the end let other classes in the package
 * write the estimate, company name and the two query states, then call queryStateChanged to
 * redraw. onQueryStateChanged shows and caches the table once both states are STATE_PENDING, shows
 * a no-estimate message if either is STATE_MISSING, and otherwise keeps the querying message. A
 * contract that is not a stock gets only a message, and no request is sent.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;

import feature.selector.SelectorFeature;
import veldaren.BuildFlags;
import brabeto.ref.EarningsEstimate;
import trader.common.BorderFactory2;

public class EarningsEstimatesDialog extends BuildFlags 
{ 
    /**
     * Text of the placeholder label that buildLayout puts in the content panel before any message
     * or table replaces it.
     */
    private static final String EMPTY_TEXT = 
        "";
    
    private static final String QUERYING_MESSAGE = 
        "Querying ... ";
    
    private static final String NOT_STOCK_MESSAGE = 
        "The selected contract is not a stock";
    
    private static final String NO_ESTIMATE_MESSAGE = 
        "No earning estimate is found";
    
    /**
     * Preferred size of the whole content box, 480 wide by 180 high; the constructor's pack sizes
     * the dialog from it.
     */
    private static final Dimension PREFERRED_SIZE = 
        new Dimension( 480, 180 );
    
    /**
     * Preferred width of the first, label column of the summary table; the value column takes what
     * is left.
     */
    private static final int LABEL_WIDTH = 250;
    
    // Number formats
    private static final DecimalFormat FORMATTER = 
        new DecimalFormat( "###.00" );
    
    static final String LONG_NAME_KEY = "longName";    
    
    /**
     * Values of earningsState and estimateState: STATE_NONE after reload, STATE_PENDING for both
     * is what onQueryStateChanged takes as complete, and STATE_MISSING for either selects the
     * no-estimate message.
     */
    private static final int STATE_NONE = 0;
        
    private static final int STATE_PENDING = 2;
    
    private static final int STATE_MISSING = -1;
    
    // Instance variables
    private int earningsState = STATE_NONE;
    
    /**
     * Second query state; reload resets both states to STATE_NONE, and setEarningsState and
     * setEstimateState change them from outside.
     */
    private int estimateState = STATE_NONE;

    private AppContext session;

    /**
     * Assigned only in the constructor's stock branch, so it stays null for a non-stock contract;
     * reload, onQueryStateChanged and showEstimates all read it.
     */
    private Instrument2 contract;
    
    // Display components
    private JPanel contentPanel;
    
    /**
     * Shared by the Close button and the close action installed on the root pane, so both ways of
     * closing run the same listener.
     */
    private ActionListener closeListener = new EstimatesCloseListener( this );

    // Query results
    private EarningsEstimate estimate = null;
    
    /**
     * Stored with estimate in the cache as a two-element array, company name first, which the
     * constructor reads back by position.
     */
    private String companyName = null;
    
    // Estimate cache
    private static final Hashtable cache = new Hashtable();
    
    // Flag
    private boolean updatesEnabled = true;
    
    // Event listeners
    private ClientEventListener estimateListener = new ProgressCallback( this );

    /**
     * Handed to the details request, while estimateListener goes with the estimates request; both
     * are built with this dialog.
     */
    private ClientEventListener fieldListener = new OrderStatusCondition( this );
  
    // Constructors
    public EarningsEstimatesDialog( Frame owner, AppContext session, final Instrument2 contract )
    {
        // For a contract with symbol ABC on exchange X the title reads "Earnings Estimates for ABC
        // on X".
        super( owner, "Earnings Estimates for " +
            contract.getSymbol() + 
                " on " + contract.getExchange(), false );
        
        this.session = session;
        // Usage is recorded once per dialog opened, before the stock check, so non-stock contracts
        // are counted too.
        this.session.getUsageTracker().record(
            SelectorFeature.EARNINGS_ESTIMATES );       

        // Build layout first
        buildLayout();
        
        // The layout already exists here because showMessage and showEstimates both work by
        // replacing the content panel's children.
        if ( !contract.isStock() )
        {
            showMessage( EarningsEstimatesDialog.NOT_STOCK_MESSAGE );
        }
        else
        {
            this.contract = contract;
            
            // Cache key is the contract id boxed as an Integer, the same key onQueryStateChanged
            // uses when it stores results.
            Integer id = new Integer( contract.getConid() );
                          
            
            // On a hit the cached pair is shown at once and no request is sent; on a miss the
            // querying message stays until the answers come back.
            if ( cache.containsKey( id ) )
            { 
                Object[] pair = ( Object[] )cache.get( id );
                
                companyName = ( String )pair[ 0 ];
                
                estimate = ( EarningsEstimate )pair[ 1 ];  
                
                
                showEstimates();
            }
            else
            {               
                // Shown first, then reload sends both requests; onQueryStateChanged swaps this
                // message out as states change.
                showMessage( EarningsEstimatesDialog.QUERYING_MESSAGE );

                reload();
            }                            
        }
        
        // Window closing goes through its own listener, separate from closeListener.
        addWindowListener( new CloseWindowListener( this ) );

        BorderFactory2.installCloseAction( ( RootPaneContainer )this, closeListener );
                
        // Packs again now that the content panel holds a message or the table.
        pack();

        setLocationRelativeTo( owner );
        
        setVisible( true );                           
    }

    // Methods
    private void reload()
    {
        // Results and states are cleared before the requests go out, so values left from an
        // earlier query cannot satisfy the both-pending check.
        estimate = null;

        companyName = null;            

        earningsState = STATE_NONE;

        estimateState = STATE_NONE;               
        
        // Send requests
        subscribeEstimates( contract.getConid() );

        // Both requests go out together and may answer in either order, which is why
        // onQueryStateChanged checks both states on every change.
        subscribeQuotes( contract.getConid() );               
    }
    
    /**
     * Asks for estimates of the contract id; answers go to estimateListener.
     */
    private void subscribeEstimates( int oid )
    { 
         session.getFundamentalsService().requestEstimates(
            oid, estimateListener );  
    }
    
    /**
     * Asks the fundamentals service for details of the contract id; answers go to fieldListener.
     */
    private void subscribeQuotes( int oid )
    { 
         session.getFundamentalsService().requestDetails(
             oid, fieldListener );  
    }
    
    /**
     * Redraws from the two states: for example earningsState 2 with estimateState 0 keeps the
     * querying message, both 2 caches and shows the table, and -1 in either shows the no-estimate
     * message.
     */
    private void onQueryStateChanged()
    {       
        // While updates are disabled every state change is ignored and the current content stays
        // as it is.
        if ( !updatesEnabled )
            return;              
        
        if ( ( earningsState == STATE_PENDING &&
            estimateState == STATE_PENDING ) )
        {
            // Store the snapshot for future use
            cache.put( new Integer( contract
                .getConid() ),
                    new Object[]{ companyName, estimate } );                        
                
            // Show estimates
            showEstimates();
        }
        else if ( earningsState == STATE_MISSING ||
            estimateState == STATE_MISSING )
        { showMessage( EarningsEstimatesDialog
            .NO_ESTIMATE_MESSAGE ); }
        else
        { showMessage( EarningsEstimatesDialog
            .QUERYING_MESSAGE ); }                        
    } 
    
    /**
     * Stacks the swappable content panel, a 2-pixel strut and the Close button in a vertical box
     * and makes that box the content pane.
     */
    private void buildLayout()
    {        
        // Panel for component
        contentPanel = new JPanel( 
            new BorderLayout() ); 
            
        // This is a place holder
        contentPanel.add(
            new JLabel( EMPTY_TEXT ),
                BorderLayout.CENTER );
        
        JPanel panel = new JPanel();
        
        panel.setLayout(
            new BoxLayout(
                panel, BoxLayout.X_AXIS ) ); 
                        
        // Button to close dialog    
        JButton button = 
            new JButton( "Close" );
        
        button.setAlignmentX( JButton.CENTER_ALIGNMENT );
        
        panel.add( button );

        button.addActionListener( 
            closeListener );
        
        JPanel box = new JPanel();        
        
        // Create box layout
        box.setLayout(
            new BoxLayout(
                box, BoxLayout.Y_AXIS ) );
        
        box.add( contentPanel );
        
        box.add( Box.createVerticalStrut( 
            2 ) );
        
        box.add( button ); 
        
        // Use preferred dimensions
        box.setPreferredSize( 
            PREFERRED_SIZE );
        
        setContentPane( box );
                
        pack();
    }  

    /**
     * Replaces whatever the content panel holds with one label; validate lays the dialog out again
     * so the swap shows without a resize.
     */
    private void showMessage( String msg )
    {     
        contentPanel.removeAll();

        JLabel label = new JLabel( msg );

        label.setAlignmentX( 
            JLabel.CENTER_ALIGNMENT );

        contentPanel.add( label, 
            BorderLayout.CENTER );

        // Lay out content
        validate();
    }  
        
    /**
     * Builds a two-column table of label and value; numbers pass through FORMATTER, so a book
     * value of 12.5 in USD reads "12.50 (USD)", a growth rate of 7 reads "7.00%", and a value
     * below one drops its leading zero, 0.5 giving ".50". estimate must be set before this runs.
     */
    private void showEstimates()
    { 
        // Construct summary table
        Object[][] data = new Object[][]{
            { "Company Name", companyName },
            { "Book Value (per share)",
                FORMATTER.format(   
                    estimate.getBookValue() ) + 
                        " (" + contract.getCurrency() + ")" },
            { "Prior Year's Earnings Estimate (per share)",
                FORMATTER.format(   
                    estimate.getPriorYearEstimate() ) },
            { "Current Year's Earnings Estimate (per share)", 
                FORMATTER.format(   
                    estimate.getCurrentYearEstimate() ) },
            { "Following Year's Earnings Estimate (per share)", 
                FORMATTER.format(   
                    estimate.getFollowingYearEstimate() ) },
            { "Estimated Earnings Growth Rate (per share)", 
                FORMATTER.format(   
                    estimate.getGrowthRate() ) + "%" }                
        };
        
        // Column headers are single spaces, so no header titles appear above the columns.
        JTable table = new SummaryTable( this, data,
            new Object[]{ " ", " " } );
        
        // Apply custom renderer
        AlignedCellRenderer renderer =
            new AlignedCellRenderer( this );
        
        table.setDefaultRenderer( Object.class,
            renderer );
            
        // Widens the label column to LABEL_WIDTH so the long year-estimate labels fit.
        table.getColumnModel().getColumn( 0 )
            .setPreferredWidth( LABEL_WIDTH );
    
        JScrollPane scrollPane 
            = new JScrollPane( table );
            
        // Switch to data
        contentPanel.removeAll();
        
        contentPanel.add( scrollPane,
            BorderLayout.CENTER );
        
        // Layout components
        validate();     
    }

    /**
     * Static accessors let other classes in the package write the dialog's private query fields;
     * each setter returns the value it stored.
     */
    static boolean setUpdatesEnabled( EarningsEstimatesDialog dialog, boolean enabled )
    {
        dialog.updatesEnabled = enabled;
        return enabled;
    }

    static EarningsEstimate setEstimate( EarningsEstimatesDialog dialog, EarningsEstimate estimate )
    {
        dialog.estimate = estimate;
        return estimate;
    }

    static EarningsEstimate getEstimate( EarningsEstimatesDialog dialog )
    { return dialog.estimate; }

    static int setEarningsState( EarningsEstimatesDialog dialog, int state )
    {
        dialog.earningsState = state;
        return state;
    }

    /**
     * Callers set the relevant state first and then call this, so the redraw sees the new value.
     */
    static void queryStateChanged( EarningsEstimatesDialog dialog )
    { dialog.onQueryStateChanged(); }

    static String setCompanyName( EarningsEstimatesDialog dialog, String name )
    {
        dialog.companyName = name;
        return name;
    }

    static int setEstimateState( EarningsEstimatesDialog dialog, int state )
    {
        dialog.estimateState = state;
        return state;
    }
        
}
