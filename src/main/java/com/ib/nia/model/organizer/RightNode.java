package com.ib.nia.model.organizer;

import com.ib.jolt.ref.Numbers;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.ContractKey;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContractKey;
import com.ib.jolt.ref.dividend.DividendStructure;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestStructure;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.control.Controller;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.VolatilitySolver;
import com.ib.nia.model.data.ContractRecord;
import com.ib.nia.model.data.Greeks;
import com.ib.nia.model.data.ImpliedVolatility;
import com.ib.nia.model.data.ModelResult;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolatilityCurve;
import com.ib.nia.model.data.VolatilityData;
import com.ib.nia.model.data.VolatilityHistory;
import com.ib.nia.model.task.ModelTask;
import com.ib.nia.refstore.PriceSource;
import com.ib.nia.refstore.RefStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds and stores detailed call/put data.
 */
public class RightNode extends ModelTreeNode {

  private final OptionContract.Right  right;

  private static final double DEFAULT_VOLATILITY = 0.16;

  private ContractPrice         price;            // Market price data.
  private VolatilityData        volatilityData;   // Volatility data computed from market prices.
  private ModelResult           optionData;       // Base option model data.

  private boolean               dirty = true;     // True if the model needs re-computation.
  private boolean               enabled = true;   // false if computation is not wanted.
  private ImpliedVolatility     impliedVol;       // Implied volatility.

  private VolatilityHistory volHistory = new VolatilityHistory(); // Accumulates volatility samples.

  private final Set<OptionContractKey> contracts = new HashSet<>(); // Option contracts under this right.
  private final Set<ModelTask> listeners = new HashSet<>();

  public RightNode(ParentNode parent, OptionContract.Right right) {
    super(parent);
    this.right = right;
  }

  @Override
  public Object getKey() {
    return right;
  }

  public ContractPrice getPrice() {
    return price;
  }

  public void setPrice(ContractPrice price)
  {
    // A usable price is stored directly; null or NO_PRICE falls back to the reference store.
    if (price != ContractPrice.NO_PRICE && price != null)
    {
      this.price = price;
      setDirty(true);
      return;
    }

    // Look up a price of one of the contracts in the reference store.
    RefStore refStore = getRefStore();
    // Set order is unspecified, so with several priced contracts the chosen one is not fixed. If
    // every contract is unavailable, the previous price stays.
    for (OptionContractKey contractRec : contracts)
    {
      if (refStore.isUnavailable(contractRec.getConid()))
        continue;
      this.price = refStore.getPrice(contractRec.getConid());
      // A null store price moves on to the next contract; the last lookup's result is kept even if
      // null.
      if (this.price != null)
        break;
    }
    setDirty(true);
  }

  public OptionContract.Right getRight() {
    return right;
  }

  @Override
  protected void writeXml(XmlValidation.XmlType type, RenderingParams out) {
    out.writeIndented("<Right");
    out.writeAttribute("right", right.toString());
    out.write(">\n");
    writeOptions(out);
    writeChildrenXml(type, out);
    out.writeIndented("</Right>\n");
  }

  private void writeOptions(RenderingParams out) {
    out.indent();
    // Options are written in set iteration order, not insertion order.
    for (OptionContractKey rec: contracts) {
      out.writeIndented("<Option");
      out.writeAttribute("conid", rec.getConid().toString());
      out.write(">");
      out.write("</Option>\n");
    }
    out.unindent();
  }

  public void addContract(OptionContractKey rec) {
    contracts.add(rec);
  }

  public boolean removeContract(OptionContractKey rec) {
    return contracts.remove(rec);
  }

  public double getVolatility() {
    return volatilityData == null ? Double.NaN
      : volatilityData.getVolatility();
  }

  public VolatilityData getVolatilityData() {
    return volatilityData;
  }

  //-----------------------------------
  // Methods used to manage model refresh.
  //-----------------------------------

  public void setVolatilityData(VolatilityData volatilityData) {
    this.volatilityData = volatilityData;
    setEnabled(true);
  }

  //-----------------------------------
  // Utility ancestor methods
  //-----------------------------------

  public Currency getCurrency() {
    return getChain().getCurrency();
  }

  public ChainNode getChain() {
    // Assumes the tree depth Right, then value, then group, then chain; any other layout fails the
    // cast.
    return (ChainNode) getParent().getParent().getParent();
  }

  public RootNode getRootNode() {
    ModelTreeNode node = getParent();
    while (node.getParent() != null) {
      node = node.getParent();
    }
    return (RootNode) node;
  }

  public GroupNode getGroup() {
    return (GroupNode) getParent().getParent();
  }

  public OptionModel getCalcModel() {
    return getChain().getModel();
  }

  //-----------------------------------
  // Model-management methods
  //-----------------------------------

  /** Forces volatility computation even if the model has been disabled. */
  public void refresh() {
    setDirty(true);
    setEnabled(true);
    getGroup().setChanged(true);
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public Set<OptionContractKey> getContracts() {
    // Returns the live set; changes to it change this node's contracts.
    return contracts;
  }

  protected Set<ContractID> getContractIds() {
    Set<ContractID> ids = new HashSet<>();
    for (ContractKey contract : contracts) {
      ids.add(contract.getConid());
    }
    return ids;
  }

  @Override
  public boolean isEmpty() {
    // Empty only when no contracts remain and no children exist.
    return contracts.isEmpty() && super.isEmpty();
  }

  /** Returns the time of last volatility model calculation. */
  public long getVolatilityTime() {
    return volatilityData == null ? 0 : volatilityData.getTime();
  }

  /** Recomputes our model. */
  public void refreshModel() {
    if (!enabled)
      return;

    updateImpliedVol();

    // Without an implied volatility the node stays enabled and is retried on the next call.
    if (impliedVol == null)
      return;

    // compute market-based option values
    OptionModel calcModel = getCalcModel();
    if (!applyModelParams(calcModel))
      return;

    optionData = buildResult(impliedVol.getValue());
    // Disabled after a successful build, so later calls return early until refresh() or
    // setVolatilityData() enables it again.
    setEnabled(false);
  }

  /**
   * Returns model results for the specified volatility.
   * The model parameters must be prepared prior to calling this method.
   */
  public ModelResult buildResult(double volatility) {
    OptionModel calcModel = getCalcModel();

    // generate result
    calcModel.setVolatility(volatility);
    double interv = 1;
    calcModel.setMode((int)interv);
    double result = calcModel.computePrice();
    // A negative model price is stored as 0.
    if (result < 0)
      result = 0;
    Greeks greeks = calcModel.getGreeks();

    // adjust greeks by the rate and term of the chain's parent, if requested
    ModelTreeNode node = getChain();
    if (((ChainNode)node).useParentRates()) {
      node = (ParameterNode) getGroup().getParent().getParent();
      double days = ((ParameterNode)node).getTerm();
      // Delta is scaled by exp(rate * term) and gamma by its square. For example, rate 0.05 and
      // term 0.5 give a factor of about 1.0253, so a delta of 0.5 becomes about 0.513 and gamma
      // grows by about 1.051.
      double deltaAjust = Math.exp(((ParameterNode)node).getInterestRate() * days);
      // adjust greeks
      Greeks adjGreeks = new Greeks(calcModel.getGreeks());
      adjGreeks.setDelta(greeks.getDelta() * deltaAjust);
      adjGreeks.setGamma(greeks.getGamma() * deltaAjust * deltaAjust);
      // remember adjusted greeks
      greeks = adjGreeks;
    }

    // build result
    return new ModelResult(Controller.getInstance().currentTime(), result, impliedVol, greeks);
  }

  /** Prepares common model parameter. */
  public boolean applyModelParams(OptionModel modelData) {
    ParameterNode group = getGroup();
    ChainNode chain = getChain();
    // If the chain cannot prepare the model, no parameters are written and callers skip the
    // computation.
    if (!chain.prepareModel(modelData))
      return false;

    // The forward value comes from the parent value node, which must hold a non-null value.
    double forwardValue = ((ValueNode)getParent()).getValue().doubleValue();
    double volAdjust = group.getTerm();
    double rate = group.getInterestRate();

    // Only stock and index underlyings supply a dividend rate; for other types the model keeps
    // whatever dividend yield it already holds.
    Double divrate = null;
    Contract.AssetType underlyingType = getRootNode().getUnderlyingContract().getAssetType();
    if (underlyingType.equals(Contract.AssetType.STK)) {
      divrate = getRootNode().getDividendRate();
    } else if (underlyingType.equals(Contract.AssetType.IND)) {
      divrate = getRootNode().getDividendRate();
    }

    modelData.setInterestRate(rate);
    modelData.setForwardValue(forwardValue);
    modelData.setTerm(volAdjust);
    modelData.setRight(right);

    // Set dividend yield.
    if (OptionContract.OptStyle.FOP.equals(chain.getOptStyle()))
    {
      modelData.setDividendYield(rate);
      modelData.setBorrowRate(0.);
    }
    else
    {
      modelData.setBorrowRate(group.getBorrowRate());
      if (divrate != null)
      {
        modelData.setDividendYield(divrate);
      }
    }
    return true;
  }


  /** Prepares common model parameters together with the rate and dividend structures. */
  public boolean initModelParams(OptionModel modelData) {
    ChainNode chain = getChain();

    DividendStructure dividendStructure = getRootNode().getDividendStructure();

    Double divrate = null;

    Contract.AssetType underlyingType = getRootNode().getUnderlyingContract().getAssetType();

    if (underlyingType.equals(Contract.AssetType.STK)){
      divrate = getRootNode().getDividendRate();
    }else if (underlyingType.equals(Contract.AssetType.IND)){
      divrate = getRootNode().getDividendRate();
    }


    InterestStructure interestStructure = getRefStore().getInterestStructure(getCurrency());


    /*
     if we're computing model for FOP, we must
     have zero dividend yield and an empty dividend structure
     */

    boolean isOptionOnFOP = OptionContract.OptStyle.FOP.equals(chain.getOptStyle());

    // Futures options always use an empty dividend structure, so a missing dividend structure
    // never stops them.
    if(isOptionOnFOP){
      dividendStructure = DividendStructure.EMPTY;
    }


    // Returns before any model parameter is written.
    if(interestStructure==null || dividendStructure==null){
      //then no point to continue, as we can't generate estimation without this structure
      return false;
    }

    // Auto-rate and auto-dividend chains take the structures from the reference store before the
    // model is set.
    if(chain.isAutoRates()){
      chain.applyRateStructures(interestStructure, dividendStructure);
    }
    if(chain.isAutoDividends()){
      chain.applyDividendStructure(dividendStructure);
    }

    modelData.setDividendStructure(dividendStructure);


    ParameterNode group = getGroup();
    double forwardValue = ((ValueNode)getParent()).getValue().doubleValue();
    double volAdjust = group.getTerm();
    double rate = group.getInterestRate();

    modelData.setInterestRate(rate);
    modelData.setForwardValue(forwardValue);
    modelData.setTerm(volAdjust);
    modelData.setRight(right);

    // Set dividend yield.
    if(isOptionOnFOP){
      modelData.setDividendYield(rate);
      modelData.setBorrowRate(0.);
    }
    else
    {
      modelData.setBorrowRate(group.getBorrowRate());
      if (divrate != null)
      {
        modelData.setDividendYield(divrate);
      }
    }


    return true;
  }

  public ImpliedVolatility getImpliedVol() {
    return impliedVol;
  }

  // Sets the initial implied vol.
  public void initImpliedVol(ImpliedVolatility impliedVol) {
    // Only the first value is kept; later values must go through setImpliedVol.
    if (this.impliedVol != null)
      return;
    this.impliedVol = impliedVol;
  }

  public void setImpliedVol(ImpliedVolatility impliedVol) {
    this.impliedVol = impliedVol;
  }

  /**
   * @return The underlying price.
   */
  public double getUnderlyingPrice() {
    return ((ValueNode)getParent()).getValue().doubleValue();
  }

  public void updateImpliedVol() {
    long lastUsed = impliedVol == null ? 0 : impliedVol.getTime();

    // Try to use the volatility from the curve.
    VolatilityCurve curve = getGroup().getVolatilityCurve();
    if (curve != null) {
      // The curve at this time was already applied, so the implied volatility is kept.
      if (lastUsed == curve.getTime())
        return;

      double vol = curve.getVolatility(getUnderlyingPrice());
      if (Numbers.isValid(vol)) {
        setImpliedVol(new ImpliedVolatility(vol, ModelVolatility.VolSource.VOLCURVE, curve.getTime()));
        return;
      }
    }

    // Recompute the market volatilities if needed.
    if (dirty)
      propagateDirty(false);

    // Otherwise use the volatility solved from market prices.
    if (volatilityData != null) {
      // This volatility data was already applied, so nothing changes.
      if (lastUsed == volatilityData.getTime())
        return;

      double vol = volatilityData.getVolatility();
      // An invalid market volatility leaves the previous implied volatility in place.
      if (!Numbers.isValid(vol))
        return;
      setImpliedVol(new ImpliedVolatility(volatilityData));
    }
  }

  /**
   * Updates volatility calculations.
   * @param immediate If true, the volatility is recalculated even when the model is not dirty.
   */
  public void propagateDirty(boolean immediate) {
    OptionModel calcModel = getCalcModel();

    if (dirty || immediate) {
      if (applyModelParams(calcModel))
        computePrices(calcModel, immediate);
    }
  }

  /**
   * Computes volatility estimates from the market prices.
   * <br>Computations are performed if the model needs a recalculation or immediate one is requested.
   *
   * @param calcModel The calculation model.
   * @param immediate True - compute even when the model is not dirty.
   */
  protected void computePrices(OptionModel calcModel, boolean immediate) {
    if (!dirty && !immediate)
      return;

    // Compute the best volatility estimates from market quotes.
    ContractPrice price = getPrice();
    if (price == ContractPrice.NO_PRICE) {
      setVolatilityData(null);
      return;
    }
    // No price at all leaves the stored volatility data and the dirty flag unchanged.
    if (price == null)
      return;

    // Price best calculated estimates.
    double midVol = Double.NaN;
    double askVol = Double.NaN;
    double bidVol = Double.NaN;
    double priceSmileCoef = Double.NaN;
    double optionPrice4Solve = price.getPreferredPrice();

    ContractID underlyingId = getRootNode().getUnderlyingContract().getConid();
    double optionUndPrice = calcModel.getUnderlyingPrice();
    ContractID conid = price.getConid();
    // One timestamp is shared by all samples and by the stored volatility data.
    long stamp = Controller.getInstance().currentTime();

    // by mid
    double sample = volHistory.estimate(optionUndPrice, optionPrice4Solve);

    // The start guess is the history estimate for this price, otherwise the last stored mid
    // volatility, which is NaN when none exists.
    double vol;
    if (Double.isNaN(sample)) {
      vol = getVolatility();
    }
    else {
      vol = sample;
    }
    // compute volatility
    double calculatedVolatility = solveVolatility(vol, calcModel, optionPrice4Solve);
    midVol = calculatedVolatility;
    recordVolSample(optionUndPrice, optionPrice4Solve, calculatedVolatility,
                    "mid " + conid + "-" + underlyingId, stamp);

    // Bid, ask and last are solved only when the mid solve succeeded; otherwise they stay NaN in
    // the stored data.
    if (!Double.isNaN(calculatedVolatility)) {

      // by bid
      double optionPriceBid = price.getBid();
      // Candidates are tried in order: history estimate for this price, the previous solve for the
      // same side, then this run's mid volatility.
      double[] vwGuesses = new double[3];
      vwGuesses[0] = volHistory.estimate(optionUndPrice, optionPriceBid);

      vwGuesses[1] = volatilityData == null ? Double.NaN :
              volatilityData.getBidVolatility();
      vwGuesses[2] = calculatedVolatility;

      // compute volatility
      double bv = solveFromCandidates(vwGuesses, calcModel, optionPriceBid);
      bidVol = bv;
      recordVolSample(optionUndPrice, optionPriceBid, bv,
                      "bid " + conid + "-" + underlyingId, stamp);

      // by ask
      double optionPriceAsk = price.getAsk();
      // Slot 2 still holds the mid volatility from the bid pass; only slots 0 and 1 are replaced
      // for the ask and last solves.
      vwGuesses[0] = volHistory.estimate(optionUndPrice, optionPriceAsk);

      vwGuesses[1] = volatilityData == null ? Double.NaN :
              volatilityData.getAskVolatility();

      // compute volatility
      double av = solveFromCandidates(vwGuesses, calcModel, optionPriceAsk);
      askVol = av;
      recordVolSample(optionUndPrice, optionPriceAsk, av,
                      "ask " + conid + "-" + underlyingId, stamp);

      // By Last
      double optionPriceLast = price.getLast();
      double undPriceLast = calcModel.getUnderlyingPrice();

      ChainNode chNode = getChain();
      boolean isOptionOnFuture = OptionContract.OptStyle.FOP.equals(chNode.getOptStyle());
      double optionValue = Double.NaN;

      // The first contract whose price source gives a valid price supplies the underlying price
      // used for the last-price solve.
      for (OptionContractKey contract : contracts) {
        ContractID conId = contract.getConid();
        PriceSource cs = getRefStore().getPriceSource(conId);
        if (cs != null)
          optionValue = cs.getPrice(conId);
        if (ContractPrice.isPriceValid(optionValue))
          break;
      }
      if (!ContractPrice.isPriceValid(optionValue)) {
        // get the price of the underlying for this option type
        ContractPrice undLast = (isOptionOnFuture) ? ((AccountCellEditor)chNode.getParent()).getUnderlyingQuote() : getRootNode().getUnderlyingQuote();
        ContractRecord cd = (isOptionOnFuture) ? ((AccountCellEditor)chNode.getParent()).getContractRecord() : getRootNode().getContractRecord();
        if (undLast != null) {
          optionValue = undLast.getLast();
          if (cd != null) {
            optionValue = cd.adjustPrice(optionValue);
          }
        }
      }

      if (ContractPrice.isPriceValid(optionValue)) {

        // The model's underlying price is replaced by the source price for the last-price solve
        // only.
        calcModel.setUnderlyingPrice(optionValue);
        vwGuesses[0] = volHistory.estimate(optionValue, optionPriceLast);

        vwGuesses[1] = volatilityData == null ? Double.NaN :
                volatilityData.getLastVolatility();

        // compute volatility
        double lv = solveFromCandidates(vwGuesses, calcModel, optionPriceLast);
        priceSmileCoef = lv;
        recordVolSample(optionValue, optionPriceLast, lv,
                        "last " + conid + "-" + underlyingId,
                        stamp);
      }
      // Restores the underlying price saved before the last-price solve, so later users of the
      // shared model see the original value.
      calcModel.setUnderlyingPrice(undPriceLast);
    }

    // Stay dirty while the mid volatility equals the default guess.
    dirty = (calculatedVolatility == DEFAULT_VOLATILITY);

    // Store the results.
    ContractPrice.PreferPriceMethod prav = price.getPreferPriceMethod();
    VolatilityData vd = new VolatilityData(stamp, prav,
                                            midVol, bidVol, askVol, priceSmileCoef);
    // A zero preferred price still stores the data, but marked invalid.
    if (optionPrice4Solve == 0)
      vd.setValid(false);
    setVolatilityData(vd);
    // The group is flagged changed only when the mid solve produced a value.
    if (!Double.isNaN(calculatedVolatility))
      getGroup().setChanged(true);
  }

  /**
   * Solve the IV from a (market-supplied) option price.
   *
   * @param volatility Start volatility.
   * @param calcModel Calculation model.
   * @param price Option price.
   * @return The solved volatility.
   */
  protected double solveVolatility(double volatility, OptionModel calcModel, double price) {
    if (Double.isNaN(price))
      return Double.NaN;
    VolatilitySolver solver = calcModel.getSolver();
    calcModel.setOptionPrice(price);
    double underlyingPrice = getUnderlyingPrice();
    double vol = Double.NaN;
    // A start equal to the default is skipped here because the default is tried last anyway.
    if (!Double.isNaN(volatility) && volatility != DEFAULT_VOLATILITY) {
      vol = solver.solve(volatility);
    }
    if (Double.isNaN(vol)) {
      // no result from the start volatility, consult the curve.
      double curveVol = getGroup().getCurveVolatility(underlyingPrice);
      if (!Double.isNaN(curveVol) && curveVol > 0) {
        vol = solver.solve(curveVol);
      }
    }
    if (Double.isNaN(vol)) {
      // last resort, take the default volatility or 0
      vol = solver.solve(price == 0. ? 0. : DEFAULT_VOLATILITY);
    }
    return vol;
  }

  /**
   * Calculates the option volatility starting from the first available guess.</br>
   *
   * @param guesses Candidates for initial volatility.
   * @param chosenCalcModel Calculation model.
   * @param price Option price.
   * @return computed Option volatility.
   */
  private double solveFromCandidates(double[] guesses, OptionModel chosenCalcModel,
                                     double price) {

    if (Double.isNaN(price))
      return Double.NaN;
    VolatilitySolver solver = chosenCalcModel.getSolver();
    chosenCalcModel.setOptionPrice(price);

    // select first guess available
     for (int i=0; i<guesses.length; ++i) {
       // Only the first non-NaN candidate is solved, and its result is returned even if NaN. For
       // example {NaN, 0.25, 0.30} solves from 0.25 only.
       if (!Double.isNaN(guesses[i])) {
         return solver.solve(guesses[i]);
       }
     }
     // No guess available, resort to defaults.
     double defaultGuess = (price == 0.0) ? 0.0
         : DEFAULT_VOLATILITY;
     return solver.solve(defaultGuess);
  }

  /**
   * Stores additional volatility data.
   * @param optionUnd Underlying price.
   * @param optionPrice Option price.
   * @param optionimpliedVolatility Volatility solved for the price.
   * @param keyHistory Sample label.
   * @param stamp Sample time.
   */
  private void recordVolSample(
      double optionUnd,
      double optionPrice,
      double optionimpliedVolatility,
      String keyHistory, long stamp) {

    // Samples with any NaN input are dropped, so the history holds only complete samples.
    if (Double.isNaN(optionimpliedVolatility) || Double.isNaN(optionUnd) || Double.isNaN(optionPrice))
      return;

    volHistory.record(optionUnd, optionPrice, optionimpliedVolatility, stamp);
  }

  /** Return model results. */
  public ModelResult getOptionData() {
    return optionData;
  }

  /** Enables or disables recalculation.  */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (!enabled)
      return;

    // Recurse down the tree.
    for (ModelTreeNode cnode : getChildren()) {
      // Every child must be a RightNode, or the cast throws. Disabling does not propagate to
      // children.
      RightNode cr = (RightNode) cnode;
      cr.setEnabled(true);
    }
  }

  /** Returns true if this node is enabled for recalculation. */
  public boolean isEnabled() {
    return enabled;
  }

  public void addListener(ModelTask listener) {
    listeners.add(listener);
  }

  public void removeListener(ModelTask listener) {
    listeners.remove(listener);
  }

  /** Notifies listeners that we've been modified. */
  public void notifyListeners() {
    for (ModelTask client : listeners) {
      client.rightChanged();
    }
  }
}
