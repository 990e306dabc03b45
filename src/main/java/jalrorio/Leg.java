/*
 * Holds one leg of a combination order: a side code, a ratio quantity and the Contract it trades,
 * and exposes that contract's data to tables, labels and order building. Side '1' is buy and '2'
 * sell, with '0' the field's initial value; display methods take an order side, called map, and
 * show the leg's side relative to it, so a '2' order reverses each leg. Some getters fall back to
 * null, blank or sentinel values when the contract is null, while others and the comparison
 * methods dereference it and need it set. getFieldValue serves table cells by LegFields.IDS
 * column, and compareTo and hashCode work on strings built from side, quantity and contract.
 */
package jalrorio;

import java.util.List;

import solleza.data.RowData;
import jclient.AppContext;
import jfix.CharUtil;
import jfix.Fields;
import jfix.InstrumentType;
import jfix.OrderFields;
import syvivio.TradeType;
import jmarketrules.MarketRules;
import elrelin.Contract;
import jutils.AdjustmentSettings;
import trader.common.PriceUtil;

public class Leg implements Comparable, RowData{
    /**
     * Defaults are quantity 1 and side '0', which is neither the buy code '1' nor the sell code
     * '2'.
     */
    protected int quantity = 1;
    protected char side = '0';
    /**
     * Built lazily by getParts from the contract key.
     */
    private List parts;
    private Contract security;
    /** Whether the leg is routed by SMART. */
    private boolean smart;
    private static final String EMPTY= "";

    public char getSide() {
        return this.side;
    }

    public void setSmart(final boolean smart) {
        this.smart = smart;
    }

    public int getQuantity() {
        return this.quantity;
    }

    /*
     * count is counter for display; always 1
     */
    public int getCount() {
        return 1;
    }

    public int getSignedQuantity() {
        // Any side other than '1' counts as negative: quantity 3 gives -3 for side '2' and also
        // for side '0'.
        return (this.side == '1') ? this.quantity : (-this.quantity);
    }

    public int getSecurityKey() {
    	// These four getters read the contract directly, unlike the guarded getters further down,
    	// so they need a non-null contract.
    	return this.security.getSecurityKey();
    }
    
    public boolean isTradable() {
    	return this.security.isTradable();
    }
    
    public String getSecurityDescription() {
    	return this.security.getDescription();
    }

    public String getSecurityName() {
        return this.security.getName();
    }

    public char getSideCode() {
        return this.side;
    }

    public Contract getSecurity() {
        return this.security;
    }

    /** The leg's contract: the same as {@link #getSecurity()}. */
    public Contract getContract() {
        return this.security;
    }

    public int isBuySide() {
        // Returns 1 only for side '1' and 0 for every other code.
        return (this.side != '0' && this.side == '1') ? 1 : 0;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    /*
     * quantity: int side: char security: Contract
     */
    public Leg(final int quantity, final char side, final Contract security) {
        this.quantity = quantity;
        this.side = side;
        this.security = security;
    }

    public InstrumentType getProductType() {
        return (this.security != null ? this.security.getInstrumentType() : null);
    }

    public String getSecurityId() {
        return (this.security != null ? this.security.getSecurityId() : null);
    }

    public String getSecurityType() {
    	return this.security != null ? this.security.getSecurityType().toString() : null;
    }

    public TradeType getTradeType() {
    	return this.security != null ? TradeType.valueOf(this.security.getTradeType()) : null;
    }

    public String getSymbol() {
    	return this.security != null ? this.security.getSymbol() : null;
    }

    public String getCurrency() {
    	return this.security != null ? this.security.getCurrency() : null;
    }

    public String getSecurityLabel() {
    	return this.security != null ? this.security.getDescription() : null;
    }

    public char getPositionEffect() {
        return (this.security != null ? this.security
                .getPositionEffect() : ' ');
    }

    public float getPrice() {
        // A primitive float can't be null, so a leg without a contract reports Float.MAX_VALUE.
        return (this.security != null ?  this.security
                .getPrice() : Float.MAX_VALUE);
    }

    public String getExpiry() {
        return (this.security != null ? this.security
                .getExpiry() : null);
    }
    public String getUnderlying(){
    	return this.security != null ? this.security.getUnderlying() : null;
    }

    public boolean isSellSide(final char map) {
        // Under a '1' order the leg sells when its side is '2'; under any other map, side '1'
        // sells, so a '2' order reverses the legs. Side '0' sells under neither.
        return (map == '1') ? (this.side == '2')
                : (this.side == '1');
    }

    /**
     * Whether the leg opens a position under an order of the given side: an open position effect
     * ('O') opens and a close ('C') does not; without one, a leg that sells opens a short.
     */
    public boolean isOpening(final char orderSide) {
        final char effect = getPositionEffect();
        if (effect == 'O') {
            return true;
        }
        if (effect == 'C') {
            return false;
        }
        return isSellSide(orderSide);
    }

    Object getFieldValue(String fieldId, final char map) {
        // Returns null for a null or unknown id. The IDS[0], [1], [2] and [11] columns work
        // without a contract; every other branch dereferences it.
        if (fieldId == null) {
            return null;
        }
        if (fieldId.equals(LegFields.IDS[0])) {
            return (isSellSide(map) ? "Sell" : "Buy");
        }
        if (fieldId.equals(LegFields.IDS[1])) {
            return new Integer(this.quantity);
        }
        if (fieldId.equals(LegFields.IDS[3])) {
            return this.security.getInstrumentType();
        }
        if (fieldId.equals(LegFields.IDS[6])) {
            InstrumentType type = this.security.getInstrumentType();
            // Position effect text appears only for options; other types get a blank string.
            if(!type.isOption()) return "";
            char pe = this.security.getPositionEffect();
            return CharUtil.toText(pe);
        }
        final boolean isExpiry = fieldId.equals(LegFields.IDS[4]);
        if (isExpiry || fieldId.equals(LegFields.IDS[14])) {
            final InstrumentType type = this.security.getInstrumentType();
            // Expiry (IDS[4]) and contract (IDS[14]) text apply to options and STRATEGY
            // instruments, formatted by the instrument type itself.
            boolean isOptionType = type.isOption() || type.equals(InstrumentType.STRATEGY);
            if (!isOptionType) return "";
            return isExpiry ? this.security.getInstrumentType()
            		.formatExpiry(this.security) : this.security.getInstrumentType().formatContract(this.security);
        }
        if (fieldId.equals(LegFields.IDS[5])) {
            final InstrumentType type = this.security.getInstrumentType();
            if(!type.isOption()) {
            	return "";
            }
            final float price = this.security.getPrice();
            // Non-options get a blank string, options priced at zero or below get null, and other
            // prices are formatted with the symbol's trading rules.
            if(price <= 0) return null;
            return PriceUtil.formatPrice(getSymbol(), getTradingRules(), getPrice());
        }
        if(fieldId.equals(LegFields.IDS[8])) return this.security.getSecurityId();
        if(fieldId.equals(LegFields.IDS[7]))return this.security.getSymbol();
        if(fieldId.equals(LegFields.IDS[9])) return this.security.getCode();
        if (fieldId.equals(LegFields.IDS[2])) {
            return getSecurityLabel();
        }
        if (fieldId.equals(LegFields.IDS[11])){
        	return this.getCurrency();
        }
        return null;
    }


    public String toDisplayString(final char map, final double shares) {
        StringBuffer buffer = new StringBuffer();
        // Map '1' shows the leg side as is, map '2' shows it inverted, and any other map omits the
        // word but keeps the space.
        if (map == '1') {
            buffer.append((this.side == '1') ? "Buy" : "Sell");
        } else if (map == '2') {
            buffer.append((this.side == '2') ? "Buy" : "Sell");
        }
        buffer.append(" ");
        
        //qty
        double qty = shares*this.quantity;
        // Quantity scales by shares: shares 2 and quantity 3 print 6, while 0.5 and 3 give 1.5,
        // which is not whole and goes through formatDecimal.
        int _qty = (int) qty;
        if(qty==_qty){
            buffer.append(""+ (_qty) + " ");
        }else{
            buffer.append("" + AdjustmentSettings.formatDecimal(String.valueOf(qty))+ " ");
        }
        buffer.append(getSecurityLabel() + " ");

        buffer.append(this.security.getInstrumentType() + " ");
        boolean option = this.security.getInstrumentType().isDated();
        if (option) {
            buffer.append(this.security.getInstrumentType().formatDate(this.security) + " ");
        }
        // option is reused for isOption, and that value also decides the parenthesised code below.
        option = this.security.getInstrumentType().isOption();
        if (option) {
            buffer.append(PriceUtil.formatPrice(getSymbol(), getTradingRules(), getPrice()));
            buffer.append(" ");
            buffer
                    .append(CharUtil.toText(this.security.getPositionEffect()));
            buffer.append(" ");
        }

        if (option || this.security.getInstrumentType() == InstrumentType.STRATEGY) {
            buffer.append("(");
            buffer.append(this.security.getCode());
            buffer.append(")");
        }
        if(this.security.getInstrumentType() == InstrumentType.STRATEGY)
            buffer.append(" "+this.security.getSecurityId());
        return buffer.toString();
    }

    String getDetailText() {
        return this.security==null?EMPTY:this.security.getDetailText();
    }

    String getShortDescription() {
        if(this.security == null) return "";
        // Writes side, quantity and code, then a type-specific tail: STK for stocks; contract,
        // price and position-effect code for options; formatted contract for strategies. Any other
        // type logs an error and returns blank.
        StringBuffer buffer = new StringBuffer();
        buffer.append(OrderFields.sideText(this.side));
        buffer.append(" ");

        buffer.append(""+this.quantity);
        buffer.append(" ");
        buffer.append(this.security.getCode());
        buffer.append(" ");

        InstrumentType type = this.security.getInstrumentType();
        if (type == InstrumentType.STOCK) {
            buffer.append("STK");
            return buffer.toString();
        }
        type = this.security.getInstrumentType();
        if (type.isOption()) {
        	buffer.append(this.security.getInstrumentType().formatContract(this.security)+ ' '+ Float
    				.toString(this.security.getPrice())+ ' '
    				+ CharUtil.toCode(this.security.getPositionEffect()));
        	return buffer.toString();
        }
        type = this.security.getInstrumentType();
        if (type == InstrumentType.STRATEGY) {
        	buffer.append(this.security.getInstrumentType().formatContract(this.security));
        } else {
            AdjustmentSettings.logError("Should not come here in LegTableRowData.shortDescription");
            return "";
        }

        return buffer.toString();
    }

    public boolean isSameLeg(final Leg otherLeg) {
        // Leg has same key : quantity
        if (this.quantity != otherLeg.quantity) {
            return false;
        }
        // Leg has same key : side
        if (this.side != otherLeg.side) {
            return false;
        }
        // Leg has same key : security
        if (this.security == otherLeg.security) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated text: quantity 2, side '1' and contract hash 77 hash the string
        // "2177".
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.quantity);
        buffer.append(this.side);
        buffer.append(this.security.hashCode());
        return buffer.toString().hashCode();
    }

    public int compareLegs(Leg anotherLeg) {
        // Comparison is textual on side, quantity and sort key, so with side '1' quantity 10
        // ("110…") sorts before quantity 9 ("19…").
        StringBuffer buffer1 = new StringBuffer();
        buffer1.append(this.side);
        buffer1.append(this.quantity);
        buffer1.append(this.security.getSortKey());
        
        StringBuffer buffer2 = new StringBuffer();
        buffer2.append(anotherLeg.side);
        buffer2.append(anotherLeg.quantity);
        buffer2.append(anotherLeg.security.getSortKey());

        return (buffer1.toString()).compareTo(buffer2.toString());
    }

    public double getDoubleValue() throws NumberFormatException {
    	try {
			// Any failure, including an unreadable code or a null contract, yields 1.
			return Double.parseDouble(this.security.getCode());
		} catch (Exception e) {
		}
        return 1;
    }

    public int getIntValue() throws NumberFormatException {
        try {
			return Integer.parseInt(this.security.getCode());
		} catch (Exception e) {
		}
        return 1;
    }

    /**
     * Flip side
     */
    public void flipSide() {
    	// Swaps '1' and '2' only; any other side code is left as it is.
    	if(this.side == ('1'))
        	this.side = '2';
        else if(this.side==('2')) this.side = '1';
    }

    /**
     * Set the side
     */
    public void setSide(final char side) {
        this.side = side;
    }

    public MarketRules getTradingRules() {
        // Needs a contract, since getSecurityKey dereferences it.
        return AppContext.getInstance().getRulesRegistry()
                .getRules(getSecurityKey(), getSecurityId());
    }

    /**
     * Key matches
     */
    public boolean matchesKey(final String key) {
    	return this.security != null? Fields.matches(this.security.getContractKey(), key):false;
    }

    public List getParts() {
        if (this.parts == null) {
            // A non-null list is cached for later calls; a null result (no contract or no key) is
            // not kept and is recomputed on the next call.
            this.parts = this.security != null ? this.security.getContractKey() == null ? null
                    : AdjustmentSettings.splitParts(this.security.getContractKey())
                    : null;
        }
        return this.parts;
    }

    @Override
	public int compareTo(final Object obj) {
		// An argument that is not a Leg throws ClassCastException.
		return compareLegs((Leg)obj);
	}

    /** The contract id of the leg's contract. */
    public int getContractId() {
        return this.security.getConid();
    }

    public int getConid() {
        return getContractId();
    }

    public String getContractKey() {
        return this.security.getContractKey();
    }

    /**
     * The key the leg's contract is looked up by: its contract key, else its contract id, the key
     * the session keeps a contract's trading hours under (HoursManager).
     */
    public String getKey() {
        return getContractKey() != null ? getContractKey() : String.valueOf(getConid());
    }

    /** The market (exchange) code the leg's contract trades on. */
    public String getMarketCode() {
        return this.security.getExchange();
    }

    /** The contract multiplier; 1 when the contract gives none or an unreadable one. */
    public double getMultiplier() {
        final String multiplier = this.security.getMultiplier();
        if (multiplier == null || multiplier.trim().length() == 0) {
            return 1;
        }
        try {
            return Double.parseDouble(multiplier.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The leg ratio: its quantity within the combination. */
    public int getRatio() {
        return this.quantity;
    }

    /**
     * Label such as "BUY   2 x IBM": side, the ratio right-aligned to ratioWidth characters, the
     * separator, then the contract description.
     */
    public String toLabel(final char separator, final int ratioWidth) {
        final StringBuffer label = new StringBuffer();
        // Every side other than '1', including '0', is labelled SELL.
        label.append(this.side == '1' ? "BUY" : "SELL");
        label.append(' ');
        final String ratio = String.valueOf(getRatio());
        for (int i = ratio.length(); i < ratioWidth; i++) {
            label.append(' ');
        }
        label.append(ratio);
        label.append(separator);
        label.append(getSecurityDescription());
        return label.toString();
    }

}
