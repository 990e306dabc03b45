/*
 * Shows the security definitions (contracts) returned for a request and lets the user filter, sort
 * and pick some of them. The picks go back to the requesting SecDefRequester. `create` chooses a
 * constructor by the kind of parent window. `init` stores the inputs and copies every contract
 * into `selectedContracts`, builds the filter panel and description pane, and derives the
 * multi-leg flag, sorter, columns and table model before `layoutDialog` wires up selection mode,
 * buttons and the split pane. Sorting, group flags and the HTML summary all work on
 * `selectedContracts`. OK and Add route the selected rows through `addContracts` to
 * `host.requestDefs`. Many branches behave differently while `Contract.ALT_FLOW` is set.
 */
package elrelin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import feature.messages.Message;

import tordenex.BasketOrderData;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.OrderData;
import jclient.RowType;
import jclient.TableRowKey;

import jalrorio.ComboDefList;

import jfix.InstrumentType;

import ji18n.Language;

import belvalio.IContentProvider;

import jtable.basic.TableSuspender;

import veldaren.DialogSettings;
import veldaren.ResizableSplitPane;
import veldaren.TsDialog;

import jutils.AdjustmentSettings;

import scanner.ScannerPageModel;

import trader.common.BorderFactory2;
import trader.common.tag.MenuTag;

/**
 * Contract details dialog for a requested security definition like instrument selection for
 * futures or options.
 */
public class SecurityDefinitionDialog extends TsDialog implements ContractSelectionView, belvalio.IContentProvider {

   /** What the dialog's split pane keeps of its state, by name, while the dialog is open. */
   private final java.util.Map settingsStore = new java.util.HashMap();
   /**
    * Registry returned through `getPanelRegistry`; this dialog is passed to its ResizableSplitPane
    * as the IContentProvider.
    */
   private final belvalio.PanelRegistry panelRegistry = new belvalio.PanelRegistry();
   private final belvalio.TagRegistry tagRegistry = new belvalio.TagRegistry();

   public java.util.Map getSettingsStore() {
      return settingsStore;
   }

   public belvalio.PanelRegistry getPanelRegistry() {
      return panelRegistry;
   }

   public belvalio.TagRegistry getTagRegistry() {
      return tagRegistry;
   }

   /**
    * Untranslated key, used both to look up the title and as the component name in debug mode.
    */
   private static final String SECURITY_DEFINITION_NAME =
         "Security_Definition";

   private static final String title = Language.translate(
         SECURITY_DEFINITION_NAME);

   private static final Dimension defaultSize = new Dimension(700, 400);

   /**
    * Above this many selected rows, `onAdd` asks for confirmation before adding, so 1001 selected
    * rows trigger the prompt and 1000 do not.
    */
   private static final int maxAddCount = 1000;

   private AppContext client;

   /** Action context for this dialog. */
   private OrderActionHandler context;

   /**
    * Set by `setup`; when true (and `Contract.ALT_FLOW` is off) `layoutDialog` limits the table to
    * single selection, which also removes the Add and Select all buttons.
    */
   private boolean readOnly = false;

   /** Whether futures or contracts sharing a symbol prefix are listed. */
   private boolean multiLeg;

   /** Table model of the contract table. */
   private DefinitionTableModel tableModel;

   /** UI table displaying the contracts. */
   private SecurityDefinitionTable table;

   /**
    * Created by `layoutDialog`, so it stays null when that method returns early for a null type.
    */
   private ResizableSplitPane splitPane;

   /** Contracts to display. */
   private DefList contracts;

   /** Contracts shown in the table. */
   private final DefList selectedContracts = new DefList();

   /** Filter state. */
   private final FilterRows filter = createFilter();

   /** Contract filter panel. */
   private FilterView actionPanel;

   /**
    * Chosen in `initComponents` from the contract type and trade-only flag; `refreshRows`,
    * `onColumnClicked` and `onSort` all reorder `selectedContracts` through it.
    */
   private Sorter sorter;

   /**
    * Receiver of the chosen contracts; `addContracts` hands the list to its `requestDefs`.
    */
   private SecDefRequester host;

   private final TableSuspender tableSuspender = new TableSuspender();

   private final JButton okButton = new OkButtonAction(this,
         new MenuTag("OK")).createButton();

   private final JButton addButton = new AddButtonAction(this,
         new MenuTag("Add")).createButton();

   private final JButton closeButton = new CloseButtonAction(this,
         new MenuTag("Close")).createButton();

   private final JButton selectAllButton = new SelectAllButtonAction(
         this, new MenuTag("Select_all")).createButton();

   private final JButton sortButton = new SortButtonAction(this,
         new MenuTag("Sort").withEllipsis()).createButton();

   /**
    * Posted to the event thread by every `refreshRows` call, after sorting and group flags are
    * done.
    */
   private final Runnable refreshTask = new RefreshTask(this);

   private JPanel buttonPanel;
   private JTextPane descriptionPane;

   /**
    * Whether filter change events are ignored.
    */
   private boolean ignoreSelection;
   /**
    * Full column set built once by `buildColumns`; the table model gets a copy, so columns can be
    * hidden there while this list keeps the original order used by `rebuildTable` to reinsert
    * them.
    */
   private CloneableDefList columns;
   /**
    * Type reported by the full contract list, not by the filtered selection.
    */
   private InstrumentType currentType() {
      return getContractType(contracts);
   }

   public DefinitionTableModel getTableModel() {
      return tableModel;
   }

   protected SecurityDefinitionTable getTable() {
      return table;
   }

   public DefList getContracts() {
      return contracts;
   }

   public FilterRows getFilter() {
      return filter;
   }

   protected FilterView getActionPanel() {
      return actionPanel;
   }

   protected JButton getOkButton() {
      return okButton;
   }

   protected JButton getAddButton() {
      return addButton;
   }

   protected JButton getCloseButton() {
      return closeButton;
   }

   protected JButton getSelectAllButton() {
      return selectAllButton;
   }

   protected JButton getSortButton() {
      return sortButton;
   }

   protected JPanel getButtonPanel() {
      return buttonPanel;
   }

   protected void setIgnoreSelection(boolean ignoreSelection) {
      this.ignoreSelection = ignoreSelection;
   }

   protected boolean isIgnoreSelection() {
      return ignoreSelection;
   }

   protected boolean isMultiLeg() {
      return multiLeg;
   }

   protected OrderActionHandler getContext() {
      return context;
   }

   protected TableSuspender getTableSuspender() {
      return tableSuspender;
   }

   /**
    * Create instance depending on parent principle being a frame or dialog.
    * @param cl client data
    * @param context action context
    * @param list list of matching contracts
    * @param readOnly whether this is a read only dialog
    * @return new instance or null if parent is not a frame or dialog
    */
   public static SecurityDefinitionDialog create(AppContext cl,
                                                 OrderActionHandler context,
                                                 DefList list,
                                                 boolean readOnly, SecDefRequester host) {
      // Without `Contract.ALT_FLOW`, a Dialog parent uses the Dialog constructor and a Frame
      // parent uses the Frame constructor; any other window yields null after an error is logged.
      SecurityDefinitionDialog dlg = null;

      final Window parent = host.getWindow();
      boolean isDialog = parent instanceof Dialog;

      if ((
            !Contract.ALT_FLOW && isDialog)) {
         dlg = new SecurityDefinitionDialog((Dialog)
               parent, cl, context, list, readOnly, host);
      } else if (Contract.ALT_FLOW ? isDialog : parent instanceof Frame) {
         dlg = new SecurityDefinitionDialog((Frame) parent, cl, context, list, readOnly,
               host);
      }

      if (dlg != null) {
         if (AdjustmentSettings.isDebug()) {
            dlg.setName(SECURITY_DEFINITION_NAME);
         }
         return dlg;
      }

      AdjustmentSettings.logError("Error: parent must be dialog or frame");
      return null;
   }

   /**
    * Dialog parents call the superclass directly, while Frame parents go through the
    * three-argument chain; both end in `init` with dialog settings keyed by the translated
    * Contract_Selection text.
    */
   protected SecurityDefinitionDialog(Dialog parent, AppContext cl,
                                      OrderActionHandler context, DefList list,
                                      boolean readOnly, SecDefRequester host) {
      super(cl, buildTitle(title, list), parent,
            cl.getDialogSettings(Language.translate("Contract_Selection")));
      init(cl, context, list, readOnly, host);
   }

   protected SecurityDefinitionDialog(Frame parent, AppContext cl, OrderActionHandler context,
         DefList list, boolean readOnly, SecDefRequester host) {
      this(parent, cl, list);
      init(cl, context, list, readOnly, host);
   }

   protected SecurityDefinitionDialog(Frame parent, AppContext cl, DefList defs) {
      this(cl, buildTitle(title, defs), parent,
            cl.getDialogSettings(Language.translate("Contract_Selection")));
   }

   protected SecurityDefinitionDialog(Dialog parent, AppContext cl, DefList defs) {
      this(cl, buildTitle(title, defs), parent,
            cl.getDialogSettings(Language.translate("Contract_Selection")));
   }

   protected SecurityDefinitionDialog(AppContext cl, String title, Frame parent,
         DialogSettings descriptor) {
      super(cl, title, parent, descriptor);
   }

   protected SecurityDefinitionDialog(AppContext cl, String title, Dialog parent,
         DialogSettings descriptor) {
      super(cl, title, parent, descriptor);
   }

   /**
    * True as soon as one contract is a future or its six-character id prefix and type already map
    * to a different market data id; the scan stops at the first such contract, and an empty list
    * gives false.
    */
   private boolean computeMultiLeg() {
      HashMap idMap = new HashMap();
      boolean hasMultipleExchanges = false;

      Iterator itr = contractIterator();

      while (itr.hasNext()) {
         Contract contract = (Contract) itr.next();

         if ((
               registerContract(idMap, contract))) {
            hasMultipleExchanges = true;
            break;
         }
      }

      return hasMultipleExchanges;
   }

   /**
    * Contracts without a market data id are skipped and return false. Otherwise the key is the
    * first six characters of the id, a dot and the type. For example ABCDEF01 and ABCDEF02 of the
    * same type share a key, so the second call finds two ids and returns true even when the
    * contract is not a future. The id must have at least six characters for the substring.
    */
   protected boolean registerContract(HashMap idMap, Contract contract) {
      if (AdjustmentSettings.hasText(contract.getMarketDataId())) {
         boolean isLeg = isFuture(contract);

         final String marketDataId = contract.getMarketDataId();
         String symbol = marketDataId.substring(0, 6);

         symbol += "." + contract.getType();

         HashSet ids = (HashSet) idMap.get(symbol);

         if ((
               ids == null)) {
            idMap.put(symbol, ids = new HashSet());
         }

         ids.add(marketDataId);

         if (ids.size() > 1) {
            isLeg = true;
         }

         return isLeg;
      }

      return false;
   }

   protected boolean isFuture(Contract contract) {
      return contract.getType() == InstrumentType.FUTURE;
   }

   protected Iterator contractIterator() {
      return contracts.iterator();
   }

   /**
    * Order matters: `setup` must fill `contracts` and `selectedContracts` first, and `actionPanel`
    * and `descriptionPane` must exist before `layoutDialog`, which refreshes the filter panel and
    * places the pane.
    */
   protected void init(AppContext cl, OrderActionHandler context, DefList list,
         boolean readOnly, SecDefRequester host) {
      client = cl;
      setup(context, list, readOnly, host);

      actionPanel = createActionPanel();

      descriptionPane = createDescriptionPane();

      layoutDialog(initComponents());
   }

   /**
    * `contracts` is assigned before `refreshSelection` because that call copies it into the shown
    * list; both start out holding every contract.
    */
   protected void setup(OrderActionHandler context, DefList list, boolean readOnly,
         SecDefRequester host) {
      this.context = context;
      this.contracts = list;

      refreshSelection();

      this.readOnly = readOnly;
      this.host = host;
   }

   /**
    * Not focusable and transparent, so it reads as a label. Honoring display properties lets the
    * component font apply to the HTML, which is drawn two points smaller than the application
    * default.
    */
   private static JTextPane createDescriptionPane() {
      JTextPane useableComponent = new JTextPane();
      useableComponent.setFocusable(false);
      useableComponent.setOpaque(false);
      useableComponent.setEditorKit(new HTMLEditorKit());
      useableComponent.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);

      Font font = AppContext.getInstance().getDefaultFont();
      useableComponent.setFont(font.deriveFont(font.getSize() - 2.0f));
      return useableComponent;
   }

   /**
    * The pane is hidden when the HTML carries no text per `AdjustmentSettings.hasText`, so an
    * empty summary from `rebuildTable` takes no space. Read failures are only logged, leaving the
    * previous document in place.
    */
   private void setDescription(String html) {
      StringReader reader = new StringReader(html);
      descriptionPane.setVisible(AdjustmentSettings.hasText(html));

      try {
         descriptionPane.read(reader, new HTMLDocument());
      } catch (Exception e) {
         AdjustmentSettings.logError("Unable to load description document", e);
      }
   }

   /**
    * Restores the shown list to every contract, dropping any filtering; callers still need
    * `refreshRows` to update the table.
    */
   public void refreshSelection() {
      this.selectedContracts.clear();
      this.selectedContracts.addAll(getContracts());
   }

   public void clearSelection() {
      this.selectedContracts.clear();
   }

   /**
    * Called from the field initializer, so an override runs before the subclass's own fields are
    * set.
    */
   protected FilterRows createFilter() {
      return new FilterRows();
   }

   public static InstrumentType getContractType(DefList list) {
      return list.getStatus();
   }

   /**
    * With `Contract.ALT_FLOW` off, an empty list gives false and otherwise the answer is whether
    * the first contract's exchange equals US-T. Only the first contract is checked, so a mixed
    * list follows its head.
    */
   public static boolean isTradeOnly(DefList list) {
      boolean override = Contract.ALT_FLOW;

      boolean tradeOnly = (override | list.size() == 0);

      // default for blank contract selection dialogs is set to isTradeOnly()==false
      if (!override && tradeOnly) {
         return false;
      } else if (("US-T".equals(((Contract) list.get(0)).getExchange()))) {
         return true;
      }

      return false;
   }

   /**
    * `markDefaults` and the multi-leg flag are computed before the table model is created because
    * the model receives the flag and the contracts it displays.
    */
   protected InstrumentType initComponents() {
      InstrumentType type;

      multiLeg = computeMultiLeg();
      contracts.markDefaults();

      type = currentType();
      sorter = client.getSorterFactory().getSorter(type, isTradeOnly(contracts));

      columns = buildColumns(type);

      // The model receives a copy of `columns` so that its hide and insert calls leave the master
      // order untouched.
      tableModel = createTableModel(columns.copy(), selectedContracts, multiLeg);
      table = new SecurityDefinitionTable(this, tableModel);
      tableModel.setTable(table);

      return type;
   }

   /**
    * A null type skips all layout, leaving no split pane, buttons or window listener.
    */
   protected void layoutDialog(InstrumentType type) {
      boolean override = Contract.ALT_FLOW;

      if (type == null) {
         return;
      }

      boolean multipleContractsIncluded;
      SecurityDefinitionDialog ref = this;

      // A context with an order creator, or a read-only dialog, allows one row only;
      // `multipleContractsIncluded` then suppresses the Add and Select all buttons in
      // `createButtons`.
      if (!override && ref.context != null
            && (ref.context.getCreator() != null || ref.readOnly)) {

         table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         multipleContractsIncluded = false;
      } else {
         table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         multipleContractsIncluded = true;
         if (override) {
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         }
      }

      SecurityDefinitionDialog self = this;

      if (!override) {
         self.resetFilter();
      }

      if (!override && type.isTradableType()) {
         Column2 tradableColumn = Column2.TRADABLE;

         // The tradable filter row lists the distinct tradable values; with one value the column
         // would repeat it on every row, so it is hidden. If no such filter row exists the column
         // state is left as is.
         FilterRow tradableFilter = getFilter().getRowFilters()
               .find(tradableColumn);

         // hide the tradable column when its filter offers a single option only
         if (tradableFilter != null) {
            if (tradableFilter.getOptions().size() == 1) {
               tableModel.hideColumn(tradableColumn);
            } else {
               tableModel.showColumn(tradableColumn);
            }
         }
      }

      JComponent scrollPane = self.createScrollPane();

      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBorder(BorderFactory2.createTitledBorder(("Contracts")));

      buttonPanel = createButtons(type, multipleContractsIncluded, panel);

      JPanel info = new JPanel();
      info.setLayout(new BorderLayout());
      info.add(scrollPane, BorderLayout.CENTER);
      info.add(descriptionPane, BorderLayout.NORTH);
      panel.add(info, BorderLayout.CENTER);

      // The filter panel goes on the left and the contracts panel on the right; 120 is passed as
      // the initial split setting.
      splitPane = new ResizableSplitPane((IContentProvider) this, ResizableSplitPane.DEFAULT,
            JSplitPane.HORIZONTAL_SPLIT,
            true, (Component) actionPanel, (Component) panel, 120);

      getContentPane().add(getSplitPane());
      getRootPane().setDefaultButton(okButton);

      // Fills and sorts the rows before selecting the first one, since the row count is read right
      // after.
      refreshRows();

      int tableSize = self.table.getRowCount();

      if (!override && tableSize > 0) {
         table.setRowSelectionInterval(0, 0);
      }

      addWindowListener(new WindowCloseAdapter(this));

      self.activate();
   }

   protected JComponent createScrollPane() {
      return new JScrollPane(table);
   }

   /**
    * Button order is OK, Add, Select all, Sort and Close, with glue on both ends to centre them.
    * Add and Select all appear only with multiple selection, and Sort only for option types. The
    * subclass hook `createExtraPanel` may insert a panel above the row. The whole block goes to
    * the south of `panel`, and the returned row is kept as `buttonPanel`.
    */
   protected JPanel createButtons(InstrumentType type, boolean multipleContractsIncluded,
                                JPanel panel) {
      boolean override = Contract.ALT_FLOW;

      BorderFactory2.styleButton(okButton);
      BorderFactory2.sizeButton(okButton);

      BorderFactory2.styleButton(addButton);
      BorderFactory2.sizeButton(addButton);

      BorderFactory2.styleButton(selectAllButton);
      BorderFactory2.sizeButton(selectAllButton);

      BorderFactory2.styleButton(sortButton);
      BorderFactory2.sizeButton(sortButton);

      BorderFactory2.styleButton(closeButton);
      BorderFactory2.sizeButton(closeButton);

      JPanel buttons = new FillPanel(this);
      buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
      buttons.add(Box.createHorizontalGlue());
      buttons.add(okButton);

      if (!override && multipleContractsIncluded) {
         buttons.add(BorderFactory2.createSpacer());
         buttons.add(addButton);
      }

      boolean f = override ? true : (
               !override && multipleContractsIncluded);

      if (f) {
         buttons.add(BorderFactory2.createSpacer());
         buttons.add(selectAllButton);
      }

      if (type.isOptions()) {
         buttons.add(BorderFactory2.createSpacer());
         buttons.add(sortButton);
      }

      buttons.add(BorderFactory2.createSpacer());
      buttons.add(closeButton);

      buttons.add(Box.createHorizontalGlue());

      JPanel panel1 = new JPanel();
      panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
      JPanel extra
            = createExtraPanel(type);
      panel1.add(BorderFactory2.createSpacer());
      panel1.add(BorderFactory2.createSpacer());

      if (override) {
      } else if (extra != null) {
         panel1.add(extra);
         panel1.add(BorderFactory2.createSpacer());
      }

      panel1.add(buttons);
      panel.add(panel1, BorderLayout.SOUTH);
      return buttons;
   }

   protected FilterView createActionPanel() {
      return new FilterView(this);
   }

   protected Component getSplitPane() {
      return splitPane;
   }

   /**
    * Subclass hook; null means no extra panel is added above the buttons.
    */
   protected JPanel createExtraPanel(InstrumentType type) {
      return null;
   }

   protected DefinitionTableModel createTableModel(CloneableDefList columns,
         DefList list, boolean legs) {
      return new DefinitionTableModel(columns, list, legs);
   }

   /**
    * Builds the column order per instrument type. Tradable types get tradable, listing exchange,
    * currency, primary exchange and security id. Futures types get expiry, contract month and, for
    * FUTURE only, the multiplier. Options types add strike and right. Bonds get issuer, maturity
    * and the trading class before the exchange, while every other type gets it after the exchange.
    * For example, FUTURE yields symbol, expiry, multiplier, contract month, exchange, trading
    * class and last trading day.
    */
   protected CloneableDefList buildColumns(InstrumentType type) {
      boolean override = Contract.ALT_FLOW;

      CloneableDefList columns = new CloneableDefList();

      boolean flag = type.isTradableType();

      if ((override | flag)) {
         columns.add(Column2.TRADABLE);
         columns.add(Column2.LISTING_EXCHANGE);
      }

      columns.add(Column2.SYMBOL);

      if ((override | type == InstrumentType.BOND)) {
         columns.add(Column2.ISSUER);
         columns.add(Column2.MATURITY);
      }

      flag = type.isTradableType();

      if ((override | flag)) {
         columns.add(Column2.CURRENCY);
         columns.add(Column2.PRIMARY_EXCHANGE);
         columns.add(Column2.SECURITY_ID);
      } else if (type.isFutures()) {
         columns.add(Column2.EXPIRY);

         if (type == InstrumentType.FUTURE) {
            columns.add(Column2.MULTIPLIER);
         }

         columns.add(Column2.CONTRACT_MONTH);
      }

      flag = type.isOptions();

      if ((override | flag)) {
         columns.add(Column2.STRIKE);
         columns.add(Column2.RIGHT);
      }

      if ((override | type == InstrumentType.BOND)) {
         columns.add(Column2.TRADING_CLASS);
      }

      columns.add(Column2.EXCHANGE);

      if ((override | type != InstrumentType.BOND)) {
         columns.add(Column2.TRADING_CLASS);
      }

      flag = type.isTradableType();

      if ((override | flag)) {
         boolean tradeOnly = isTradeOnly(this.getContracts());

         if (!override && tradeOnly) {
            columns.add(Column2.TRADE_ONLY);
         }
      }

      // Index and option types both show the underlying.
      if ((override | type == InstrumentType.INDEX)) {
         columns.add(Column2.UNDERLYING);
      } else if ((override | type.isOptions())) {
         columns.add(Column2.UNDERLYING);
      }

      if ((override | type == InstrumentType.FUTURE)) {
         columns.add(Column2.LAST_TRADING_DAY);
      }

      return columns;
   }

   /**
    * Rebuilds the filter rows from the full contract list and then refreshes and clears the filter
    * panel. `actionPanel` must already exist.
    */
   private void resetFilter() {
      InstrumentType type = currentType();
      filter.rebuild(contracts, type, multiLeg);

      actionPanel.refresh();
      actionPanel.onClear();
   }

   /**
    * Nothing happens with no selected row; otherwise the dialog closes only when `onAdd` reports
    * success, so a declined confirmation keeps it open.
    */
   public void onOk() {
      boolean override = Contract.ALT_FLOW;

      boolean close = false;

      if ((
            override | table.getSelectedRowCount() == 0)) {
         return;
      } else {
         close = onAdd();
      }

      if ((override | close)) {
         dispose();
      }
   }

   /**
    * Add all selected contracts, asking for confirmation above the limit.
    */
   public boolean onAdd() {
      // Starts true so that selections within the limit add and report success; above the limit it
      // holds the user's answer to the confirmation prompt.
      boolean showCannotAddFeature = true;
      boolean override = Contract.ALT_FLOW;

      DefList list = table.getSelectedItems();

      int nSelected = list.size();

      if ((
            override | nSelected > maxAddCount)) {
         String message = Message.TOO_MANY_CONTRACTS
               .fill(new String[]{Integer.toString(maxAddCount)});

         showCannotAddFeature = Message.TOO_MANY_CONTRACTS.confirm(message);

         if (override || !showCannotAddFeature) {
            return false;
         }
      }

      addContracts(list);

      return showCannotAddFeature;
   }

   /**
    * An empty list does nothing. For a working order only the first contract is set on the order
    * editor. Otherwise the whole list goes to `host.requestDefs` with the edit locator, and the
    * context's instrument is restored afterwards.
    */
   protected final void addContracts(DefList list) {
      boolean canAdd = true;
      boolean override = Contract.ALT_FLOW;

      if (list.size() == 0) {
         return;
      }

      boolean perhapsWorkingOrder;

      if (context == null) {
         perhapsWorkingOrder = false;
      } else if (context.getCreator() == null) {
         perhapsWorkingOrder = false;
      } else {
         perhapsWorkingOrder = context.getCreator().getAttributes().isWorkingOrder();
      }

      final Locator previousLocator
            = (this.context == null)
            ? null
            : this.context.getInstrument();

      Locator editLocator;
      editLocator = previousLocator;

      // A locator with page id -1 is resolved through its order table. The selected row there
      // becomes a concrete page and row locator; if no row is found, the add is refused with an
      // error.
      if (!perhapsWorkingOrder && editLocator != null && editLocator.getPageId() == -1) {

         // an instrument without a page has to be found in its order table first
         OrderData data = (
               editLocator == Locator.MAIN)
               ? client.getMainOrderData()
               : client.getOrderDataRegistry().find(editLocator);

         // Scanner and basket order data give no row, so the add is refused for them.
         RowType row
               = (data instanceof ScannerPageModel
                     || data instanceof BasketOrderData)
               ? null
               : (
               data == null)
               ? null
               : data.getRow(data.getSelectedRowIndex());

         boolean baskedIdPresent = row != null
               && data != null
               && data.getRowList() != null
               && data.getRowList().contains(row);

         // The resolved locator is written into the context so that `requestDefs` sees it; it is
         // put back to `previousLocator` after the request.
         if (baskedIdPresent) {

            editLocator = new Locator(
                  (
                        data == null) ? -1 : data.getPageId(), row.getOrdinal());

            this.context.setInstrument(editLocator);
         }

         canAdd = baskedIdPresent;
      }

      if (!override && !canAdd) {

         AdjustmentSettings.showError(
               AppContext.getInstance().getMainFrame(),
               Language.translate("Cannot_add_Contract")
         );

         return;
      }

      if ((
            override | perhapsWorkingOrder)) {

         // Only the first selected contract is used; with single selection under an order creator,
         // that is the only row.
         Contract definition = (Contract) list.get(0);

         Instrument2 instrument = AppContext.getInstance().getInstrumentFactory()
               .create(definition);

         AppContext.getInstance().getOrderEditor().setInstrument(instrument,
               this.context.getCreator());

         if (!override) {
            return;
         }
      }

      // add all selected contracts
      host.requestDefs(editLocator, list, this.context);

      SecurityDefinitionDialog current = this;

      if ((
            override | current.context != null)) {
         // restore selected instrument
         this.context.setInstrument(previousLocator);
      }

      client.refresh();

      if (!override) {
         return;
      }

      AdjustmentSettings.showError(
            AppContext.getInstance().getMainFrame(), Language.translate("Cannot_add_Contract")
      );
   }

   /**
    * Drops the row key of the context's current instrument only when it is not referenced
    * elsewhere. The `finally` disposes the dialog on every path, including early returns and
    * exceptions.
    */
   public void onClose() {
      Locator currentSelection;
      boolean override = Contract.ALT_FLOW;

      try {
         currentSelection = getCurrentSelection();

         if ((
               override | currentSelection != null)) {
         } else {
            return;
         }

         TableRowKey rowKey = client.rowKeys.lookup(currentSelection);

         if ((
               override | rowKey != null)) {
         } else {
            return;
         }

         if ((
               override | client.rowKeys.isReferenced(rowKey))) {
            return;
         }

         client.rowKeys.remove(rowKey);
      } catch (Exception e) {
         AdjustmentSettings
               .logError("Error perfroming closing tasks for the contract selection dialog", e);
      } finally {
         dispose();
      }
   }

   protected Locator getCurrentSelection() {
      boolean override = Contract.ALT_FLOW;

      return (
            override | context == null)
            ? null
            : context.getInstrument();
   }

   /**
    * Synchronize the contract list with the currently selected filter.
    */
   public void applyFilter(final FilterRow row) {
      boolean override = Contract.ALT_FLOW;

      if (
            (override | isIgnoreSelection()) || (override | row == null)) {
         return;
      } else if ((
            override | row.getOptions()
                  .size() > 1)) {

         final DefList newList = new DefList();

         for (int index = 0; !override && index < this.contracts.size(); ++index) {
            Contract definition = (
                  Contract) this.contracts.get(index);

            if ((
                  override | filter.acceptsExcept(definition, row))) {
               newList.add(definition);
            }

            if (override) {
               break;
            }
         }

         SwingUtilities.invokeLater(new ApplyFilterTask(this, row,
               newList));
      }
   }

   /**
    * Column has been clicked for sorting. Update.
    */
   public void onColumnClicked(int column) {
      // Maps the view index to a column id, so hidden or reordered columns sort by the right
      // field.
      ColumnIdEnum column1 = tableModel.getColumnId(column);

      sorter.sortBy(column1);
      refreshRows();
   }

   /**
    * Handle button SORT Click.
    */
   private void onSort() {
      // Rows are refreshed only when the prompt reports a confirmed choice.
      final SortOrderPrompt launcher = new SortOrderPrompt(
            SecurityDefinitionDialog.this,
            sorter);

      if (launcher.showDialog()) {
         refreshRows();
      }
   }

   /**
    * Renew the table contents based on new input.
    */
   public void refreshRows() {
      sorter.sort(selectedContracts);
      updateGroupFlags();

      SwingUtilities.invokeLater(refreshTask);
   }

   /**
    * Combo lists keep their flags. The flag starts true and flips whenever a contract's group or
    * description differs from the previous one, so runs alternate. For example, groups 1, 1, 2
    * with equal descriptions give false, false, true; the first contract flips unless its group is
    * -1 and its description is empty.
    */
   private void updateGroupFlags() {
      boolean cansetInitialGroupFlag = true;
      boolean override = Contract.ALT_FLOW;

      if (currentType() == InstrumentType.COMBO) {
         return;
      }

      int idx = 0;
      int lastGroup = -0x1;
      String lastDescription = "";

      while (idx < selectedContracts.size()) {
         Contract contract = (
               Contract) selectedContracts.get(idx);

         final int group = contract.getGroup();
         final String desc = contract.getDescription();

         // the flag alternates whenever group or description change
         if (override
               || ((
               group != lastGroup)
               || !desc.equals(lastDescription))
         ) {
            if (!override) {
               cansetInitialGroupFlag = !cansetInitialGroupFlag;
            }

            lastGroup = group;
            lastDescription = desc;
         }

         contract.setGroupFlag(cansetInitialGroupFlag);

         if (override) {
            return;
         }

         ++idx;
      }
   }

   /**
    * The row selected here is replaced, because `rebuildTable` ends by selecting all rows.
    */
   public void resetSelection() {
      boolean override = Contract.ALT_FLOW;

      table.clearSelection();

      int tableSize = table.getRowCount();

      if (!override) {
         if (tableSize > 0) {
            table.setRowSelectionInterval(0, 0);
         }

         table.requestFocusInWindow();
      }

      rebuildTable();
   }

   @Override
   public void show() {
      super.show();

      // The reload is deferred until after the window is shown.
      SwingUtilities.invokeLater(new ReloadTask(this));
      table.requestFocusInWindow();
   }

   /**
    * Options types get |Options; futures types get |Futures unless already marked as options. An
    * empty list keeps the plain title.
    */
   protected static String buildTitle(String title, DefList list) {
      boolean override = Contract.ALT_FLOW;

      if ((
            override | list.size() <= 0)) {
         return title;
      }

      InstrumentType type =
            getContractType(list);

      if ((
            override | type.isOptions())) {
         title += "|Options";

         if (!override) {
            return title;
         }
      }

      if ((
            override | type.isFutures())) {
         title += "|Futures";
      }

      return title;
   }

   @Override
   public Dimension getDefaultSize() {
      return defaultSize;
   }

   /**
    * Table and split pane follow the dialog's activation state; `activate` is first called at the
    * end of `layoutDialog`.
    */
   @Override
   public void deactivate() {
      super.deactivate();
      table.deactivate();
      splitPane.deactivate();
   }

   @Override
   public void activate() {
      super.activate();
      table.activate();
      splitPane.activate();
      veldaren.WindowDecorations.apply(this, false);
   }

   /**
    * Builds the HTML summary. For each column, the value shared by every shown contract is
    * recorded, and the `unknownDefValue` marker stands for differing values. Shared values are
    * dealt round-robin into three sub-tables; seven shared columns land in tables 0, 1, 2, 0, 1,
    * 2, 0. With more than one shown contract those columns leave the table, and all others are
    * reinserted at their master position. Combo lists using pseudo text, or an empty selection,
    * produce an empty summary.
    */
   private void rebuildTable() {
      boolean override = Contract.ALT_FLOW;
      final Object unknownDefValue = new Object();
      TreeMap valuesByColumn = new TreeMap(new ColumnComparator(this));

      boolean usePseudoText =
            contracts instanceof ComboDefList
                  && (
                  override | ((ComboDefList) contracts).usesPseudoText());

      int columnCount = 3;
      StringBuilder text = new StringBuilder("");

      SecurityDefinitionDialog ref = this;

      if (override
            || (!usePseudoText && ref.selectedContracts.size() > 0)) {

         // collect the value shared by all contracts per column
         for (int idx = 0;
              idx < this.selectedContracts.size(); ++idx) {
            final Contract contract = (
                  Contract) this.selectedContracts.get(idx);

            for (int idy = 0; idy < this.columns.size(); ++idy) {
               final ColumnIdEnum id
                     = (
                     ColumnIdEnum) this.columns.get(
                                           idy);

               Object newDefValue;
               Object curDefValue
                     = valuesByColumn.get(id);

               if ((
                     override | curDefValue != unknownDefValue)) {

                  // Once a column holds the marker it is never compared again, which saves
                  // `getValue` calls for the rest of the contracts.
                  newDefValue = contract.getValue(id, multiLeg);

                  if ((
                        override | curDefValue == null)) {
                     valuesByColumn.put(id, newDefValue);
                  } else if (!AdjustmentSettings.isEqual(newDefValue, curDefValue)) {
                     valuesByColumn.put(id, unknownDefValue);
                  }
               }
            }
         }

         final StringBuilder[] builders
               = new StringBuilder[columnCount];

         for (int idx = 0;
              idx < builders.length; ++idx) {
            builders[idx] = new StringBuilder(
                  "<table cellpadding='0'>");
         }

         int idx = 0;

         for (final ColumnIdEnum id : (
               Set<ColumnIdEnum>) valuesByColumn.keySet()) {
            final Object curDefValue
                  = valuesByColumn.get(id);

            boolean showColumn = true;

            if ((
                  override | curDefValue != unknownDefValue)) {
               final String name
                     = getTableModel().getColumnName(id);

               builders[idx].append("<tr>");
               builders[idx].append("<td nowrap><b>");
               builders[idx].append(name);
               builders[idx].append("</b></td><td>&nbsp;&nbsp;&nbsp;</td><td align=left nowrap>");
               builders[idx].append(curDefValue);
               builders[idx].append("</td>");
               builders[idx].append("</tr>");

               idx = ((idx == (
                           builders.length - 1))
                           ? 0
                           : idx + 1);

               // With a single contract every value is shared, so columns stay visible instead of
               // emptying the table.
               if ((
                     override | selectedContracts.size() > 1)) {
                  tableModel.hideColumn(id);
                  showColumn = false;
               }
            }

            if (showColumn) {
               tableModel.insertColumn(id, columns.indexOf(id));
            }
         }

         // The label foreground color is set on the table so the HTML matches the look and feel.
         final String hexfgcolor = jutils.ColorUtils.toHex(
               UIManager.getColor("Label.foreground")
         );

         text.append("<html><table width='100%' color='"
               + hexfgcolor + "'>");
         text.append("<tr>");

         for (int index = 0; index < builders.length; index++) {
            text.append("<td valign=top>");
            text.append(builders[index]);
            text.append("</table></td>");
         }

         text.append("</tr>");
         text.append("</table></html>");
      }

      setDescription(text.toString());

      // Suspends the table around the data-change event so the view updates once; all rows are
      // then selected.
      tableSuspender.suspend(table);
      tableModel.fireTableDataChanged();
      tableSuspender.resume(table);

      selectAllRows();
   }

   protected void selectAllRows() {
      table.selectAll();
   }

   // Accessors for the nested listener helper classes
   static SecurityDefinitionTable accessTable(SecurityDefinitionDialog dialog) {
      return dialog.table;
   }

   static void accessOnSort(SecurityDefinitionDialog dialog) {
      dialog.onSort();
   }

   static void accessRebuild(SecurityDefinitionDialog dialog) {
      dialog.rebuildTable();
   }

   static FilterRows accessFilter(SecurityDefinitionDialog dialog) {
      return dialog.filter;
   }

   static boolean accessMultiLeg(SecurityDefinitionDialog dialog) {
      return dialog.multiLeg;
   }

   static DefList accessSelected(SecurityDefinitionDialog dialog) {
      return dialog.selectedContracts;
   }

   static DefList accessContracts(SecurityDefinitionDialog dialog) {
      return dialog.contracts;
   }
}
