/*
 * Exposes hooks for inspecting and driving the Swing client: it turns JTree selections into
 * comma-separated strings of node names and back, and reads the wizard order description,
 * market-data comparisons and JVM memory figures. Selection, expansion, tab and clearing-row
 * actions are not done inline; each is wrapped in a small task object that receives this helper
 * and is handed to CommonUtils.runLater or SwingUtilities.invokeLater. Account lists are rewritten
 * through two maps that the setters install, usually built by the static parse methods from
 * configuration strings.
 */
package jclient;

import java.awt.Component;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ji18n.Language;

import jutils.CommonUtils;

import mivalia.ForQA;

public class QAHelper implements ForQA {

    private static final String EMPTY = "";
    private static final String ZERO = "0";
    private static final String COMMA = ",";

    /**
     * Account name to alias, as built by parseAccountAliases; while null, applyAccountAliases
     * returns its input unchanged.
     */
    private Map m_accountAliasesMap;
    /**
     * Account name to short value, as built by parseManagedShortAccounts; while null or empty,
     * applyManagedShortAccounts returns its second argument untouched.
     */
    private Map m_managedShortAccountValue;
    /**
     * Starts empty and the setter replaces null with the empty list, so getAccountTypes never
     * returns null.
     */
    private List m_accountTypes = Collections.EMPTY_LIST;

    public void accountAliasesMap( Map accountAliasesMap) {
        m_accountAliasesMap = accountAliasesMap;
    }

    public void managedShortAccounts( Map managedShortAccountValue) {
        m_managedShortAccountValue = managedShortAccountValue;
    }

    /**
     * The asset types, by name, whose order defaults offer the account option; a null list
     * offers it for none.
     */
    public void accountTypes( List accountTypes) {
        m_accountTypes = accountTypes == null ? Collections.EMPTY_LIST : accountTypes;
    }

    public List getAccountTypes() {
        return m_accountTypes;
    }

    /**
     * Yields the first row index from the tree's selection rows, and -1 when that array is empty.
     */
    public int getSelectedIndex( final JTree tree) {
        final int[] rows = tree.getSelectionRows();
        if (AppContext.flag || rows.length != 0) {
            return rows[0];
        }
        return -1;
    }

    /**
     * Joins the node names from the root down to the selected node; returns null when nothing is
     * selected.
     */
    public String getSelectedPath( final JTree tree) {
        return pathToString( tree.getSelectionPath(), false);
    }

    /**
     * Same as getSelectedPath, but each node name first goes through RecorderUtils.localizeText.
     */
    public String getSelectedPathByTag( final JTree tree) {
        return pathToString( tree.getSelectionPath(), true);
    }

    /**
     * JTree.getPathForRow gives null for a row outside the displayed range, so such a row yields
     * null here.
     */
    public String getPath( final JTree tree, final int row) {
        return pathToString( tree.getPathForRow(row), false);
    }

    public String getPathByTag( final JTree tree, final int row) {
        return pathToString( tree.getPathForRow(row), true);
    }

    /**
     * Inverse of getPath: the string is resolved node by node, and -1 comes back when it does not
     * resolve; JTree.getRowForPath also gives -1 when the path lies under a collapsed node.
     */
    public int getIndex( final JTree tree, final String path) {
        return getIndex( tree, path, false);
    }

    public int getIndexByTag( final JTree tree, final String path) {
        return getIndex( tree, path, true);
    }

    /**
     * The translate flag makes stringToPath run each token through Language.translate before
     * comparing it with node names.
     */
    private int getIndex( final JTree tree, final String path, final boolean translate) {
        final TreePath treePath = stringToPath( tree, path, translate);
        if (treePath != null) {
            return tree.getRowForPath( treePath);
        }
        return -1;
    }

    /**
     * Builds the string from each path component's toString, root first, e.g. a root "Root" with
     * child "Orders" gives "Root,Orders".
     */
    private String pathToString( final TreePath path, final boolean translate) {
        if (path == null) {
            return null;
        }
        final boolean flag = AppContext.flag;
        StringBuffer maskBuffer = new StringBuffer( EMPTY);

        int i = 0;
        while (i < path.getPathCount()) {
            // A comma goes before every element except the first, so the string has no leading or
            // trailing comma.
            if (i != 0) {
                maskBuffer = maskBuffer.append( COMMA);
            }
            String value = path.getPathComponent( i).toString();
            if (!flag) {
                if (translate) {
                    // If localizing throws, the exception is logged and the untranslated node name
                    // is kept, so one bad name does not lose the whole path.
                    try {
                        value = feature.search.recorder.RecorderUtils.localizeText( value);
                    } catch (Exception e) {
                        CommonUtils.logException( e);
                    }
                }
                maskBuffer = maskBuffer.append( value);
                i++;
            }
            if (flag) {
                break;
            }
        }

        return maskBuffer.toString();
    }

    /**
     * Resolves the mask without translation, then rebuilds it with each matched node name
     * localized through stringToTag; a mask that does not resolve gives the empty string.
     */
    public String pathStringToTag( final JTree tree, final String mask) {
        final boolean flag = AppContext.flag;

        final TreePath treePath = stringToPath( tree, mask, false);
        StringBuilder resultBuf = new StringBuilder( EMPTY);
        if (!flag && treePath == null) {
            return resultBuf.toString();
        }
        final Object[] array = treePath.getPath();
        for (int i = 0; i < array.length; ++i) {
            final Object o = array[i];
            if (flag) {
                return resultBuf.toString();
            }
            if (resultBuf.length() > 0) {
                resultBuf.append(COMMA);
            }
            resultBuf.append( stringToTag( o.toString()));
        }
        return resultBuf.toString();
    }

    /**
     * Unlike pathToString, any exception from localizeText is not caught here and reaches the
     * caller.
     */
    public String stringToTag( final String s) {
        return feature.search.recorder.RecorderUtils.localizeText( s);
    }

    /**
     * Resolves a comma separated list of node names, starting at the root, into a tree path.
     * Returns null when the root or any following token does not match.
     */
    private TreePath stringToPath( final JTree tree, final String mask, final boolean localize) {
        // StringTokenizer skips empty tokens, so "Root,,Orders" is read like "Root,Orders" and an
        // empty mask has no tokens and gives null.
        final StringTokenizer stringTokenizer = new StringTokenizer( mask, COMMA);
        // One slot per token: slot 0 holds the root and each later token fills the next slot, so a
        // full match fills the array exactly.
        final Object[] array = new Object[stringTokenizer.countTokens()];
        if (array.length == 0) {
            return null;
        }
        int depth = 0;
        array[depth] = tree.getModel().getRoot();
        String s = stringTokenizer.nextToken();
        if (localize) {
            s = Language.translate(s);
        }
        // The first token must name the root itself, not one of its children.
        if (!array[depth].toString().equals(s)) {
            return null;
        }
        boolean found = true;
        // Each further token is looked up only among the children of the node matched last, and
        // stops the walk as soon as one finds no match.
        while (stringTokenizer.hasMoreTokens()) {
            if (!found) {
                break;
            }
            String token = stringTokenizer.nextToken();
            if (localize) {
                token = Language.translate(token);
            }
            found = false;
            for (int childIndex = 0; childIndex < tree.getModel().getChildCount(array[depth]); childIndex++) {
                final Object child = tree.getModel().getChild(array[depth], childIndex);
                // The first child whose toString equals the token wins, so of two siblings with
                // the same name only the earlier one is reachable.
                if (token.equals(child.toString())) {
                    depth++;
                    array[depth] = child;
                    found = true;
                    break;
                }
            }
        }
        // Example: "Root,Orders,Open" gives a three-node path; a mask of just "Root" skips the
        // loop and gives a path holding only the root.
        return found ? new TreePath(array) : null;
    }

    /**
     * Selection by row is not done here but queued as a TreeRowSelector through
     * CommonUtils.runLater, so it may not have happened when this returns.
     */
    public void setSelectRow( final JTree tree, final int n) {
        CommonUtils.runLater(new TreeRowSelector( this, tree, n));
    }

    /**
     * The flag b is passed on to TreeSelector and chooses between plain and translated names when
     * the string is resolved.
     */
    private void setSelectPath( final JTree tree, final String s, final boolean b) {
        CommonUtils.runLater(new TreeSelector( this, tree, s, b));
    }

    public void setSelectPath( final JTree tree, final String s) {
        setSelectPath( tree, s, false);
    }

    public void setSelectPathByTag( final JTree tree, final String s) {
        setSelectPath( tree, s, true);
    }

    /**
     * Expansion by row index is queued as a TreeIndexExpander task.
     */
    public void setExpandIndex( final JTree tree, final int n) {
        CommonUtils.runLater(new TreeIndexExpander( this, tree, n));
    }

    public void setExpandPath( final JTree tree, final String s) {
        setExpandPath( tree, s, false);
    }

    public void setExpandPathByTag( final JTree tree, final String s) {
        setExpandPath( tree, s, true);
    }

    /**
     * Expansion by path string is queued as a TreeSelectTask, which also gets the translate flag
     * b.
     */
    private void setExpandPath( final JTree tree, final String s, final boolean b) {
        CommonUtils.runLater(new TreeSelectTask( this, tree, s, b));
    }

    /**
     * Expands the node, selects it, and with makeVisible makes sure every ancestor is expanded so
     * the node can be seen.
     */
    private void expandPath( final JTree tree, final TreePath treePath) {
        tree.expandPath( treePath);
        tree.setSelectionPath( treePath);
        tree.makeVisible( treePath);
    }

    /**
     * The clearing row callback is queued as a ClearingCallbackTask rather than called here.
     */
    public void rowClicked( final feature.clearing.ClearingRowSelector tableCallBack, final int n) {
        CommonUtils.runLater(new ClearingCallbackTask( this, tableCallBack, n));
    }

    /**
     * The row expansion is queued as a ClearingRowExpander.
     */
    public void rowExpand( final feature.clearing.ClearingRowSelector tableCallBack, final int n) {
        CommonUtils.runLater(new ClearingRowExpander( this, tableCallBack, n));
    }

    /**
     * A null pane is only logged; otherwise the tab change is posted to the Swing event queue
     * through SwingUtilities.invokeLater.
     */
    public void setSelectedIndex( final JTabbedPane tabbedPane, final int n) {
        if (tabbedPane == null) {
            CommonUtils.log( "QA Helper - Tabbed pane arg is null");
        }
        else {
            SwingUtilities.invokeLater(new TabSelector( this, tabbedPane, n));
        }
    }

    /**
     * Finds the active tab frame by the tab state's active key, searches it for an
     * OrderDescriptionPanel, and returns the trimmed primary text when b is true or the secondary
     * text when it is false; null when there is no active tab or no such panel.
     */
    public String getWizardDescription( final boolean b) {
        final boolean flag = AppContext.flag;
        final AppContext app = AppContext.current();
        final trader.tab.TabFrame tabFrameWork = app.getTabs().findTab(app.getTabState().getActiveTabKey());
        Component component = tabFrameWork;
        if (!flag) {
            if (component == null) {
                return null;
            }
            component = feature.search.recorder.RecorderUtils.findComponentOfType( feature.details.order.components.OrderDescriptionPanel.class,
                                                                                    tabFrameWork);
        }
        final feature.details.order.components.OrderDescriptionPanel orderDescriptionPanel =
                (feature.details.order.components.OrderDescriptionPanel) component;
        if (orderDescriptionPanel != null) {
            return b ? orderDescriptionPanel.getPrimaryDescription().trim() : orderDescriptionPanel.getSecondaryDescription().trim();
        }
        return null;
    }

    /**
     * Builds a diagnostic line for row n of the current page comparing the ticker and quote sides
     * of its instrument, which must be the one of symbol s. It returns "n none" when there is no
     * market data, no row or no such instrument.
     */
    public static String hasMarketCorrection( final int n, final String s) {
        final AppContext app = AppContext.current();
        final RowType marketRow = app.getCurrentPage() == null ? null : app.getCurrentPage().getRow(n);
        if (app.hasMarketData() && marketRow != null) {
            final Instrument2 instrument2 = marketRow.getInstrument() != null && s.equals(marketRow.getInstrument().getSymbol())
                ? marketRow.getInstrument() : null;
            if (instrument2 != null) {
                final jmarketrules.PriceRules priceProvider = instrument2.getPriceRules();
                final PriceMath quoteData = instrument2.getQuote();
                final PriceMath tickerData = instrument2.getTicker();

                // Missing or invalid prices and sizes become MAX_VALUE, so a value missing on both
                // sides compares equal and prints as "max"; valid prices are normalized by the
                // instrument's price rules before they are compared.
                final double tickerBid = CommonUtils.isValidPrice(tickerData.getBid()) ? priceProvider.normalize(tickerData.getBid()) : Double.MAX_VALUE;
                final int tickerBidSize = CommonUtils.isValidSize(tickerData.getBidSize()) ? tickerData.getBidSize() : Integer.MAX_VALUE;
                final double tickerAsk = CommonUtils.isValidPrice(tickerData.getAsk()) ? priceProvider.normalize(tickerData.getAsk()) : Double.MAX_VALUE;
                final int tickerAskSize = CommonUtils.isValidSize(tickerData.getAskSize()) ? tickerData.getAskSize() : Integer.MAX_VALUE;
                final double quoteBid = CommonUtils.isValidPrice(quoteData.getBid()) ? priceProvider.normalize(quoteData.getBid()) : Double.MAX_VALUE;
                final int quoteBidSize = CommonUtils.isValidSize(quoteData.getBidSize()) ? quoteData.getBidSize() : Integer.MAX_VALUE;
                final double quoteAsk = CommonUtils.isValidPrice(quoteData.getAsk()) ? priceProvider.normalize(quoteData.getAsk()) : Double.MAX_VALUE;
                final int quoteAskSize = CommonUtils.isValidSize(quoteData.getAskSize()) ? quoteData.getAskSize() : Integer.MAX_VALUE;

                // s2 gathers one letter per differing field (b bid, B bid size, a ask, A ask
                // size), while string gathers "ticker=quote" or "ticker<>quote" for each field,
                // each followed by a comma.
                String s2 = EMPTY;
                String string = EMPTY;
                if (tickerBid != quoteBid) {
                    s2 += "b";
                }
                string = string + format( tickerBid) + ((tickerBid == quoteBid) ? "=" : "<>") + format( quoteBid) + COMMA;
                if (tickerBidSize != quoteBidSize) {
                    s2 += "B";
                }
                // The int sizes widen to double for format, so a size of 100 prints as "100.0" and
                // Integer.MAX_VALUE prints as "max".
                string = string + format( tickerBidSize) + ((tickerBidSize == quoteBidSize) ? "=" : "<>") + format( quoteBidSize) + COMMA;
                if (tickerAsk != quoteAsk) {
                    s2 += "a";
                }
                string = string + format( tickerAsk) + ((tickerAsk == quoteAsk) ? "=" : "<>") + format( quoteAsk) + COMMA;
                if (tickerAskSize != quoteAskSize) {
                    s2 += "A";
                }
                string = string + format( tickerAskSize) + ((tickerAskSize == quoteAskSize) ? "=" : "<>") + format( quoteAskSize) + COMMA;
                if (CommonUtils.isEmpty(s2)) {
                    s2 = "none";
                }
                final double bidLimit = instrument2.getPriceBand().getBuyLimit();
                final double askLimit = instrument2.getPriceBand().getSellLimit();
                // Example: ticker bid 10.0 against quote bid 10.5, all else equal, gives "b
                // [10.0<>10.5,100.0=100.0,10.6=10.6,200.0=200.0, bid<=x ask>=y]", where x and y
                // are the price band limits.
                final String result = s2 + " [" + string + " bid<=" + bidLimit + " ask>=" + askLimit + "]";
                if (CommonUtils.isNotEmpty(result)) {
                    return n + " " + result;
                }
            }
        }
        return n + " none";
    }

    /**
     * Maps the sentinels to words: Double.MAX_VALUE and the widened Integer.MAX_VALUE
     * (2.147483647E9) print "max", and Double.MIN_VALUE and the widened Integer.MIN_VALUE print
     * "min".
     */
    private static String format( final double n) {
        if (n == Double.MAX_VALUE) {
            return "max";
        }
        if (n == 2.147483647E9) {
            return "max";
        }
        if (n == Double.MIN_VALUE) {
            return "min";
        }
        if (n == -2.147483648E9) {
            return "min";
        }
        return String.valueOf( n);
    }

    /**
     * Requests a collection five times, 100 ms apart; an interrupted sleep is logged and the loop
     * carries on.
     */
    public void runGC() {
        CommonUtils.log( "start GC 5 times");
        for (int i = 0; i < 5; i++) {
            System.gc();
            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                CommonUtils.logException( e);
            }
        }
        CommonUtils.log( "end GC");
    }

    /**
     * These three figures come straight from the JVM Runtime and are in bytes.
     */
    public long totalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public long freeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    public long maxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * Removes the current page from the current frame when that frame is a TabFrame and has a
     * page; when either is missing, it only logs.
     */
    public void closeCurrentTab() {
        final boolean flag = AppContext.flag;
        final UpdateContext currentFrame = AppContext.current().getCurrentFrame();
        if (!flag && !(currentFrame instanceof trader.tab.TabFrame)) {
            CommonUtils.log( "can't find current tab frame");
        }
        else {
            final trader.tab.Page currentPage = ((trader.tab.TabFrame)currentFrame).getCurrentPage();
            if (!flag && currentPage == null) {
                CommonUtils.log( "can't find current tab");
            }
            else {
                if (!flag) {
                    ((trader.tab.TabFrame)currentFrame).removePage(currentPage);
                    return;
                }
                CommonUtils.log( "can't find current tab");
            }
        }
    }

    /**
     * Selecting a tab by its title is queued as a TabTitleSelector task.
     */
    public void selectTabTyLabel( final JTabbedPane tabbedPane, final String tabLabel) {
        CommonUtils.runLater(new TabTitleSelector( this, tabbedPane, tabLabel));
    }

    /**
     * Parses "account/alias" pairs split by commas, e.g. "A1/Main,A2/Hedge,A3" gives {A1=Main,
     * A2=Hedge}; entries lacking either part are dropped, a later duplicate key overwrites an
     * earlier one, and empty input gives null.
     */
    public static Map parseAccountAliases( final String maskBuffer) {
        Map hashMap = null;
        if (CommonUtils.isNotEmpty(maskBuffer)) {
            hashMap = new HashMap<>();
            final StringTokenizer stringTokenizer = new StringTokenizer(maskBuffer, COMMA);
            while (stringTokenizer.hasMoreTokens()) {
                final StringTokenizer pairTokenizer = new StringTokenizer(stringTokenizer.nextToken(), "/");
                final String key = pairTokenizer.hasMoreTokens() ? pairTokenizer.nextToken() : null;
                final String value = pairTokenizer.hasMoreTokens() ? pairTokenizer.nextToken() : null;
                if (CommonUtils.isNotEmpty(key) && CommonUtils.isNotEmpty(value)) {
                    hashMap.put(key, value);
                }
            }
        }
        return hashMap;
    }

    /**
     * Same shape with "=" as the pair separator, e.g. "A1=X,A2=0" gives {A1=X, A2=0}; the "0" is
     * later turned into an empty value by applyManagedShortAccounts.
     */
    public static Map parseManagedShortAccounts( final String maskBuffer) {
        Map hashMap = null;
        if (CommonUtils.isNotEmpty(maskBuffer)) {
            hashMap = new HashMap<>();
            final StringTokenizer stringTokenizer = new StringTokenizer(maskBuffer, COMMA);
            while (stringTokenizer.hasMoreTokens()) {
                final StringTokenizer pairTokenizer = new StringTokenizer(stringTokenizer.nextToken(), "=");
                final String key = pairTokenizer.hasMoreTokens() ? pairTokenizer.nextToken() : null;
                final String value = pairTokenizer.hasMoreTokens() ? pairTokenizer.nextToken() : null;
                if (CommonUtils.isNotEmpty(key) && CommonUtils.isNotEmpty(value)) {
                    hashMap.put(key, value);
                }
            }
        }
        return hashMap;
    }

    /**
     * Gives an alias to each comma-separated account that has none, e.g. with {A1=Main} the input
     * "A1,A2/Own,A3" becomes "A1/Main,A2/Own,A3"; an empty map leaves the input unchanged.
     */
    public String applyAccountAliases( String nextToken) {
        final String s = nextToken;
        if (this.m_accountAliasesMap == null) {
            return nextToken;
        }
        if (this.m_accountAliasesMap.size() > 0) {
            nextToken = EMPTY;
            final StringTokenizer stringTokenizer = new StringTokenizer(s, COMMA);
            while (stringTokenizer.hasMoreTokens()) {
                String entry = stringTokenizer.nextToken();
                final StringTokenizer entryTokenizer = new StringTokenizer(entry, "/");
                final String account = entryTokenizer.hasMoreTokens() ? entryTokenizer.nextToken() : null;
                final String alias = entryTokenizer.hasMoreTokens() ? entryTokenizer.nextToken() : null;
                // only entries without an explicit alias get one from the map
                if (CommonUtils.isNotEmpty(account) && CommonUtils.isEmpty(alias)) {
                    final String mappedAlias = (String)this.m_accountAliasesMap.get(account);
                    if (CommonUtils.isNotEmpty(mappedAlias)) {
                        entry = account + "/" + mappedAlias;
                    }
                }
                // A comma is added only while tokens remain, so the output has no trailing comma,
                // and empty entries in the input are dropped.
                nextToken = nextToken + entry + (stringTokenizer.hasMoreTokens() ? COMMA : EMPTY);
            }
        }
        return nextToken;
    }

    /**
     * Appends one comma-terminated value per account in nextToken onto s: the mapped short value
     * when there is one, otherwise an empty field when s was empty, otherwise the next
     * whitespace-separated word of s.
     */
    public String applyManagedShortAccounts( final String nextToken, final String s) {
        String s2 = s;
        if (CommonUtils.isNotEmpty(nextToken)
                && this.m_managedShortAccountValue != null
                && this.m_managedShortAccountValue.size() > 0) {
            final boolean wasEmpty = CommonUtils.isEmpty(s2);
            if (s2 == null) {
                s2 = EMPTY;
            }
            final StringTokenizer stringTokenizer = new StringTokenizer(nextToken, COMMA);
            final StringTokenizer stringTokenizer2 = new StringTokenizer(s2);
            while (stringTokenizer.hasMoreTokens()) {
                final StringTokenizer accountTokenizer = new StringTokenizer(stringTokenizer.nextToken(), "/");
                final String account = accountTokenizer.hasMoreTokens() ? accountTokenizer.nextToken() : null;
                final String shortValue = CommonUtils.isNotEmpty(account) ? (String)this.m_managedShortAccountValue.get(account) : null;
                if (CommonUtils.isNotEmpty(shortValue)) {
                    // a configured "0" stands for an empty value
                    s2 = s2 + (ZERO.equalsIgnoreCase(shortValue) ? EMPTY : shortValue) + COMMA;
                    continue;
                }
                if (wasEmpty) {
                    // Example: map {A1=X}, accounts "A1,A2" and s null give "X,,".
                    s2 = s2 + COMMA;
                    continue;
                }
                final String existing = stringTokenizer2.hasMoreTokens() ? stringTokenizer2.nextToken() : EMPTY;
                s2 = s2 + existing + COMMA;
            }
        }
        return s2;
    }

    /**
     * Lets package code that holds a QAHelper resolve a path string through the private instance
     * method.
     */
    static TreePath stringToPath( final QAHelper qaHelper, final JTree tree, final String s, final boolean b) {
        return qaHelper.stringToPath( tree, s, b);
    }

    /**
     * Lets package code that holds a QAHelper expand, select and reveal a path through the private
     * instance method.
     */
    static void expandPath( final QAHelper qaHelper, final JTree tree, final TreePath treePath) {
        qaHelper.expandPath( tree, treePath);
    }
}
