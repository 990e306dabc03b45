/*
 * Drives an order form for a two-leg combo: a stock leg picked through two linked filter combo
 * boxes over the shared filter model, and a future leg whose expiry comes from a second model
 * holding futures of the default underlying. The constructor loads the future model and runs a
 * first stock query. buildLayout then places the controls at fixed positions and chains the two
 * leg filters. validate and validateField query the stock model and retry on "SMART" when a query
 * fails and SHOW_CONTRACT_ALWAYS is zero. submitOrder adds the stock leg from the first
 * filter-model entry and the future leg from queryComboContract.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jfix.InstrumentType;

import elrelin.Contract;

import trader.common.tag.LabelTag;

/**
 * Order panel for a two-leg combo.
 */
public class ComboOrderPanel extends ComboPanelBase
{

  /**
   * Action of the first (stock) leg; its action goes into the first addLeg call of submitOrder.
   */
  private LegActionField _firstQuantity = new LegActionField();
  /**
   * Quantity of the stock leg; buildLayout fixes it at 1 and makes it read-only.
   */
  private QuantityField _quantity1Spinner = new QuantityField(5);
  private BuySellBox _buySellCheckBox = new BuySellBox();
  /**
   * Choices for the NAMES[5] filter plus ALL; placed second in the leg 1 row and driven by
   * _legFilter2.
   */
  private JComboBox _firstTypeCombo;
  /**
   * Choices for the NAMES[4] filter plus ALL; placed first in the leg 1 row and driven by
   * _legFilter1.
   */
  private JComboBox _secondTypeCombo;
  private FilterNode _legFilter1;
  private FilterNode _legFilter2;
  /**
   * Futures of the default underlying; loaded once here, read by buildLayout for the expiry
   * choices and re-queried by queryComboContract.
   */
  private FilterModel _comboModel;
  private LegActionField _secondQuantity = new LegActionField();
  /**
   * Quantity of the future leg, which getRatio returns as the leg ratio.
   */
  private QuantityField _quantity2Spinner = new QuantityField(5);
  /**
   * Expiry choices of the future leg; a null selection means there is no second leg.
   */
  private JComboBox _singleStockFutureCombo;


  public ComboOrderPanel(ComboWindow baseWin)
  {
    super(baseWin);
    // buildLayout reads _comboModel for the expiry combo, so the model has to be assigned and
    // loaded before the layout is built.
    _comboModel =
      getFilterModel().filter(InstrumentType.FUTURE,
            getDefaults().getUnderlying());
    _comboModel.load();
    // Broad stock query on the default exchange before initialize; its boolean result is not used
    // here.
    onNewMultiplier();
    initialize();
  }

  @Override
  LegParameters getProductType()
  {
    return StrategyGroups.SINGLE_STOCK_FUTURE;
  }

  @Override
  void initTitles()
  {
    setTitles(Language.translate(getProductType().getSymbol()),
                   Language.translate("Combo"));
  }

  @Override
  void reset()
  {
    // Clears both leg actions after the base reset.
    super.reset();
    _secondQuantity.clear();
    _firstQuantity.clear();
  }

  @Override
  void buildLayout()
  {
    // x moves left to right within a row, y moves down one row per leg, and h is the height every
    // control in a row shares.
    int x = 6;
    int y = 10;
    int h = 21;

    setContentPanel(new JPanel());
    getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPanel().setLayout(new XYLayout());

    // Common contract fields
    layoutExpiryField(layoutMultiplierField(layoutCurrencyField(layoutExchangeField(layoutSymbolField(x, y, h), y, h), y, h), y, h), y, h);

    // Each type combo lists the filter model's choices for its filter name, with the ALL entry
    // appended at the end.
    _secondTypeCombo =
      new JComboBox(getFilterModel().getChoices(FilterLabels.NAMES[4]));

    _firstTypeCombo =
      new JComboBox(getFilterModel().getChoices(FilterLabels.NAMES[5]));
    _secondTypeCombo.addItem(FilterNode.ALL);
    _firstTypeCombo.addItem(FilterNode.ALL);

    // Create layout of leg 1 components
    x = 6;
    // Worked example: x starts at 6 and advances 48 + 6, so the spinner sits at 60, the NAMES[4]
    // combo at 123, the NAMES[5] combo at 215 and the buy/sell box at 288.
    y += 30;
    getContentPanel().add(_firstQuantity, new XYConstraints(x, y, -1, h));
    x += 48;
    x += 6;
    _quantity1Spinner.setQuantity(1);
    _quantity1Spinner.setEditable(false);
    getContentPanel().add(_quantity1Spinner, new XYConstraints(x, y, 59, h));
    x += 63;
    getContentPanel().add(_secondTypeCombo, new XYConstraints(x, y, 88, h));
    // The empty label sits 4 pixels inside the combo's cell and is handed to _legFilter1 as its
    // label.
    JLabel expirationCombobox =
      new JLabel();
    getContentPanel().add(expirationCombobox, new XYConstraints(x + 4, y, -1, h));
    x += 88;
    x += 4;
    getContentPanel().add(_firstTypeCombo, new XYConstraints(x, y, 70, h));
    JLabel rightCombobox =
      new JLabel();
    getContentPanel().add(rightCombobox, new XYConstraints(x + 4, y, -1, h));
    x += 70;
    x += 4;
    getContentPanel().add(_buySellCheckBox, new XYConstraints(x - 1, y, -1, h));

    // Construct leg filters
    _legFilter1 =
      new FilterNode(FilterLabels.NAMES[4],
                     expirationCombobox,
                     _secondTypeCombo,
                     FilterNode.ALL,
                     null,
                     false,
                     true,
                     false,
                     true,
                     getDefaults().getDefaultAction(),
                     getFilterModel(),
                     this);

    // _legFilter1 goes where the first filter received null, and setDependent below links the
    // first to this one, so each filter refers to the other.
    _legFilter2 =
      new FilterNode(FilterLabels.NAMES[5],
                     rightCombobox,
                     _firstTypeCombo,
                     FilterNode.ALL,
                     _legFilter1,
                     false,
                     false,
                     true,
                     false,
                     getDefaults().getDefaultAction(),
                     getFilterModel(),
                     this);

    _legFilter1.setDependent(_legFilter2);
    // The base class treats _legFilter1 as the primary filter and _legFilter2 as its only
    // dependent filter.
    setPrimaryFilter(_legFilter1);

    setDependentFilters(new FilterNode[1]);
    getDependentFilters()[0] = _legFilter2;

    // Create layout of leg 2 components
    x = 6;
    // Worked example: the leg 2 row is 24 pixels lower, and x = 6 + 44 + 10 puts the spinner at 60
    // as in leg 1, the expiry combo at 123 and the label at 220.
    y += 24;
    getContentPanel().add(_secondQuantity, new XYConstraints(x, y, -1, h));
    x += 44;
    // The ratio starts at 1; unlike leg 1 it is not made read-only here.
    _quantity2Spinner.setQuantity(1);
    // The expiries come from the future model, not from the shared filter model.
    _singleStockFutureCombo =
      new JComboBox(_comboModel.getChoices(FilterLabels.NAMES[4]));
    x += 10;
    getContentPanel().add(_quantity2Spinner, new XYConstraints(x, y, 59, h));
    x += 63;
    getContentPanel().add(_singleStockFutureCombo, new XYConstraints(x, y, 88, h));
    x += 92;
    LabelTag toLabel = new LabelTag("Single_stock_future");
    getContentPanel().add(toLabel, new XYConstraints(x + 5, y, -1, h));

    JPanel panel = new JPanel();
    // An empty panel is placed at x 6, 27 pixels below the leg 2 row.
    getContentPanel().add(panel, new XYConstraints(6, y + 22 + 5, -1, -1));
  }

  private int getRatio()
  {
    return _quantity2Spinner.getQuantity();
  }

  /**
   * Update the future and return the contract.
   */
  private Contract queryComboContract()
  {
    // Only the panel's exchange and the chosen expiry narrow the future query; currency, leg types
    // and side are passed as empty strings.
    String currency = "";
    String exchange = getExchange();
    // A product without single stock futures offers no expiry: no second leg.
    if (_singleStockFutureCombo.getSelectedItem() == null)
    {
      return null;
    }
    String expirationString =
      _singleStockFutureCombo.getSelectedItem().toString();
    String legType1 = "";
    String legType2 = "";
    String legType3 = "";
    String buySell1 = "";

    _comboModel.query(InstrumentType.FUTURE,
                                     currency,
                                     exchange,
                                     expirationString,
                                     legType1,
                                     legType2,
                                     legType3,
                                     buySell1);

    // The first contract in the future model after the query is taken as the future leg.
    return _comboModel.get(0);
  }

  @Override
  void submitOrder()
  {
    // Uses the first contract the shared filter model holds after its last query, for example the
    // one validate ran.
    getOrderBuilder().addLeg(_quantity1Spinner.getQuantity(),
                                              _firstQuantity.getAction(),
                                              getFilterModel().get(0));

    // queryComboContract re-queries here, so the future leg follows the expiry selected at submit
    // time and can be null when no expiry is selected.
    getOrderBuilder().addLeg(getRatio(), _secondQuantity.getAction(), queryComboContract());
  }

  @Override
  boolean validate()
  {
    // The first query uses the instrument symbol, the panel's exchange, both filter values, the
    // side and the default price bounds.
    boolean isValid = false;

    // Check if first combo is valid
    isValid = (getFilterModel().
               query(InstrumentType.STOCK,
                                     getInstrument().getSymbol(),
                                     getExchange(),
                                     _legFilter1.getSelectedValue(),
                                     _legFilter2.getSelectedValue(),
                                     _buySellCheckBox.getSelectedSide(),
                                     getDefaults().getLowerBound(),
                                     getDefaults().getUpperBound()));

    // When SHOW_CONTRACT_ALWAYS is nonzero, the first query's result is returned as is.
    if (OrderOptions.SHOW_CONTRACT_ALWAYS == 0)
    {
      if (!isValid)
      {
        // Retry on "SMART"; its return value is dropped, and the size check below decides the
        // outcome.
        getFilterModel().
          query(InstrumentType.STOCK,
                                     getInstrument().getSymbol(),
                                     "SMART",
                                     _legFilter1.getSelectedValue(),
                                     _legFilter2.getSelectedValue(),
                                     _buySellCheckBox.getSelectedSide(),
                                     getDefaults().getLowerBound(),
                                     getDefaults().getUpperBound());
      }

      // Exactly one result and a resolvable second leg are required
      if (getFilterModel().size() == 1)
      {
        if (queryComboContract() != null)
        {
          return true;
        }
      }

      // Zero or several stock matches, or a missing future, open contract selection and make
      // validation fail.
      showContractSelection(getContractSelection(), true);
      isValid = false;
    }

    return isValid;
  }

  @Override
  public int getComboType()
  {
    return 0;
  }

  @Override
  boolean onNewMultiplier()
  {
    // Query with an empty symbol and empty filters on the default exchange, retried on "SMART"
    // when it fails and SHOW_CONTRACT_ALWAYS is zero; returns whether the last query run
    // succeeded.
    boolean isValid = false;
    isValid =
      getFilterModel().query(InstrumentType.STOCK,
                                "",
                                getDefaults().getDefaultExchange(),
                                "",
                                "",
                                "",
                                getDefaults().getLowerBound(),
                                getDefaults().getUpperBound());
    if (OrderOptions.SHOW_CONTRACT_ALWAYS == 0 && !isValid)
    {
      isValid =
        getFilterModel().query(InstrumentType.STOCK,
                                  "",
                                  "SMART",
                                  "",
                                  "",
                                  "",
                                  getDefaults().getLowerBound(),
                                  getDefaults().getUpperBound());
    }
    return isValid;
  }

  @Override
  public boolean validateField(String currencyFilter,
                               String legType,
                               String buySell,
                               FilterNode filterNode)
  {
    // Only changes of _legFilter1 are checked; every other node, _legFilter2 included, counts as
    // valid. The side is read from the buy/sell box rather than from the buySell argument.
    boolean isValid = true;
    if (filterNode == _legFilter1)
    {
      isValid =
        getFilterModel().query(InstrumentType.STOCK,
                                  getInstrument().getSymbol(),
                                  getExchange(),
                                  currencyFilter,
                                  "",
                                  _buySellCheckBox.getSelectedSide(),
                                  getDefaults().getLowerBound(),
                                  getDefaults().getUpperBound());

      if (OrderOptions.SHOW_CONTRACT_ALWAYS == 0 && !isValid)
      {
        isValid =
          getFilterModel().query(InstrumentType.STOCK,
                                    getInstrument().getSymbol(),
                                    "SMART",
                                    currencyFilter,
                                    "",
                                    _buySellCheckBox.getSelectedSide(),
                                    getDefaults().getLowerBound(),
                                    getDefaults().getUpperBound());

      }
    }

    return isValid;
  }

}
