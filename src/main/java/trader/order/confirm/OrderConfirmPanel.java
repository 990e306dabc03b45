/*
 * Builds the order confirmation panel: a bold title coloured by side, an optional container
 * subtitle or combo-leg description, and a header row of up to four label/value column pairs.
 * buildLayout creates the structure and puts price, size and trailing amount in the first three
 * pairs. updateValues relies on those panels and the message area, then sets values and appends
 * provider rows, open/close, allocation or order-id rows and rendered order attributes. Attributes
 * fill the pairs left to right and wrap to a new level after the last pair, with fillers keeping
 * the stacks aligned. resizeWindow moves the container name between the title and its own subtitle
 * line.
 */
package trader.order.confirm;

import feature.details.common.AttribContainer;
import feature.details.common.OrderTypeSelector;
import feature.details.common.TIFSelector;

import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.OpenCloseAttrib;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;

import jalrorio.OrderOptions;

import jfa.allocations.AllocationParams;

import jfix.Instrument2;
import jfix.InstrumentType;

import syvivio.OrderTypes;

import veldaren.plaf.Theme;

import jutils.Colors;
import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;
import trader.common.tag.Tags;
import trader.common.ui.MessageArea;
import trader.order.confirm.attribs.AttribRenderer;
import trader.order.confirm.attribs.AttribStage;
import trader.order.confirm.attribs.AttribStageFactory;

public class OrderConfirmPanel extends ConfirmBasePanel{
	/**
	 * Container names longer than this many characters make shouldHideSubtitle return true.
	 */
	private static final int labelWidthLimit = 20;

	private static final Color accentColor = Colors.ACCENT;
	private static final Color normalColor = Colors.NORMAL;
	/**
	 * Attribute and selector classes exposed to package code through getAttribClasses; nothing in
	 * this class reads the set directly.
	 */
	private static final Set attribClasses = new HashSet();

	private final ValueField titleField = new ValueField();
	private final ValueField subtitleField = new ValueField();

	private final JLabel trailLabel = new LabelTag("Trailing_Amount");

	private final ValueField priceField = new ValueField();
	private final JLabel priceLabel = new LabelTag(Tags.PRICE);

	private final ValueField sizeField = new ValueField();
	private final JLabel sizeLabel = new LabelTag(Tags.SIZE);

	private final ValueField trailField = new ValueField(4);
	private final JLabel messageLabel = new JLabel();

	private final JPanel headerPanel = new JPanel();
	
	private final JPanel firstValuePanel = createColumnPanel();
	private final JPanel secondValuePanel = createColumnPanel();
	private final JPanel thirdValuePanel = createColumnPanel();
	private final JPanel fourthValuePanel = createColumnPanel();

	private final JPanel firstLabelPanel = createColumnPanel();
	private final JPanel secondLabelPanel = createColumnPanel();
	private final JPanel thirdLabelPanel = createColumnPanel();
	private final JPanel fourthLabelPanel = createColumnPanel();
	
	/**
	 * Index i of both arrays forms one label/value pair in the header; each panel stacks entries
	 * vertically, so entry k of a label panel lines up with entry k of its value panel.
	 */
	private final JPanel[] labelColumns = {firstLabelPanel, secondLabelPanel, thirdLabelPanel, fourthLabelPanel};
	private final JPanel[] valueColumns = {firstValuePanel, secondValuePanel, thirdValuePanel, fourthValuePanel};

	/**
	 * True when the fourth pair was placed in the header; addAttribRows only places entries in
	 * that pair and pads it when this is set.
	 */
	private boolean rowsAdded;

	private MessageArea messageArea;
	
	static {
		attribClasses.add(SideHolder.class);
		attribClasses.add(SizeHolder.class);
		attribClasses.add(OrderTypeSelector.class);
		attribClasses.add(TIFSelector.class);
		attribClasses.add(ExchangeHolder.class);
		attribClasses.add(OrderTypeHolder.class);
		attribClasses.add(OpenCloseAttrib.class);
		attribClasses.add(LimitPriceHolder.class);
		attribClasses.add(StopPriceHolder.class);
		attribClasses.add(TouchedTrigger.class);
		attribClasses.add(TrailingAmountHolder.class);
		attribClasses.add(LimitPriceOffset.class);
	}

	@Override
	protected void buildLayout(){
		if (getOrder() != null) {
			if (getOrder().isModified()) {
				setBorder(BorderFactory2.createTitledBorder(Tags.MODIFIED_ORDER_BORDER.getText()));
			}
			else {
				setBorder(BorderFactory2.createTitledBorder(Tags.ORDER_BORDER.getText()));
			}
		}
		else {	
			setBorder(BorderFactory2.createTitledBorder(Tags.ORDER_BORDER.getText()));
		}
		
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		add(titleField.getComponent());
		
		// Combo orders get a message area that updateValues fills with per-leg descriptions. Other
		// orders get a separate subtitle line only when the container has a name and
		// shouldHideSubtitle is true, and getTitleText then leaves the name out of the title.
		boolean containsAttribs = getOrder().isCombo();
		if (containsAttribs) {
			messageArea = new MessageArea(50);
			add(messageArea.getComponent());				
		}
		else {
			boolean isValidContainer = AdjustmentSettings.isNotEmpty(getSettings().getContainer().getName());
			if (isValidContainer) {				
				if (shouldHideSubtitle(getOrder().getInstrumentType()))					
					add(subtitleField.getComponent());				
			}
		}

		add(BorderFactory2.createSpacer());
		add(BorderFactory2.createSpacer());
		
		// Each of the first three pairs starts with one fixed entry, so later rows stack below
		// price, size and trailing amount.
		firstLabelPanel.add(priceLabel);

		firstValuePanel.add(priceField);
		
		secondLabelPanel.add(sizeLabel);
		secondValuePanel.add(sizeField);
		
		thirdLabelPanel.add(trailLabel);
		thirdValuePanel.add(trailField);
		
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.LINE_AXIS));
		headerPanel.add(BorderFactory2.createSpacer());
		headerPanel.add(firstLabelPanel);
		headerPanel.add(BorderFactory2.createSpacer());
		headerPanel.add(firstValuePanel);		
		headerPanel.add(BorderFactory2.createSpacer());
		
		headerPanel.add(Box.createHorizontalGlue());
		headerPanel.add(secondLabelPanel);
		headerPanel.add(BorderFactory2.createSpacer());
		headerPanel.add(secondValuePanel);
		headerPanel.add(BorderFactory2.createSpacer());

		headerPanel.add(Box.createHorizontalGlue());
		headerPanel.add(thirdLabelPanel);
		headerPanel.add(BorderFactory2.createSpacer());
		headerPanel.add(thirdValuePanel);		
		headerPanel.add(BorderFactory2.createSpacer());

		boolean canShowFACodes = AppContext.getInstance().isFaUser();

		// FA users always get the fourth pair; others get it only when open/close is shown.
		if (canShowFACodes) {			
			addColumnPair(fourthLabelPanel, fourthValuePanel);
			rowsAdded = true;
			add(BorderFactory2.wrap(headerPanel, "North"));
		}
		else {
			if (isOpenCloseShown()) {
				addColumnPair(fourthLabelPanel, fourthValuePanel);
				rowsAdded = true;
			}				
			add(BorderFactory2.wrap(headerPanel, "North"));			
		}
	}

	private boolean isOpenCloseShown() {
		// True only when the application supports open/close and the open/close attribute applies
		// to this order.
		boolean isFAAccount = AppContext.getInstance().supportsOpenClose() && OpenCloseAttrib.INSTANCE.isApplicable(getOrder());
		
		return isFAAccount;
	}
	
	private static final JPanel createColumnPanel(){
		JPanel columnPanel = new JPanel();
		columnPanel.setLayout(new GridLayout(0, 1, 
				BorderFactory2.GAP.width, BorderFactory2.GAP.height));
		return columnPanel;
	}
	
	private void addColumnPair(JPanel fourthLabelPanel,
			JPanel fourthValuePanel) {
		headerPanel.add(Box.createHorizontalGlue());
		headerPanel.add(fourthLabelPanel);
		headerPanel.add(BorderFactory2.createSpacer());
		headerPanel.add(fourthValuePanel);		
		headerPanel.add(BorderFactory2.createSpacer());
	}

	@Override
	protected void updateValues(){
		Order order = getOrder();
		
		// Side '1' uses the accent colour and every other side uses the normal colour.
		Color color = (order.getSide() == '1') ? accentColor : normalColor;
	
		titleField.setForeground(color);
		titleField.setFont(BorderFactory2.toBold(titleField.getFont()));
		titleField.setText(getTitleText());

		if (order.isCombo()) 
			messageArea.setText(buildSizeHtml());			

		subtitleField.setForeground(color);
		subtitleField.setFont(BorderFactory2.toBold(subtitleField.getFont()));
		subtitleField.setText(getSubtitleText());
		
		Color bgColor = Theme.getCurrent().getBackground();
		titleField.setBackground(bgColor);
		subtitleField.setBackground(bgColor);

		priceField.setValue(order.getPrice());

		sizeField.setValue(order.getSize());

		// The trailing amount pair is hidden when the order type is NONE, but its value is still
		// set.
		boolean hideTrail = order.getOrderType() == OrderTypes.NONE;
		trailLabel.setVisible(!hideTrail);
		trailField.setVisible(!hideTrail);
		trailField.setValue(order.getTrailingAmount());
		
		addAllocationRows();
		
		// Provider rows go one per pair starting at pair 0, below the fixed entries. If a provider
		// returns more than four rows, the extra rows are logged and dropped. For example,
		// PriceRows' two rows land in pairs 0 and 1.
		ConfirmRow[] rows = RowProvider.forOrder(order).getRows(order);				
		for (int i = 0; i < rows.length; i++) {
			if (i < valueColumns.length) {
				ConfirmRow row = rows[i];					
				
				JPanel labelsRoot = labelColumns[i];
				JPanel valuesRoot = valueColumns[i];					

				LabelTag label = new LabelTag(row.getLabel());
				ValueField firstField = new ValueField();
				
				firstField.setValue(row.getValue());
				row.attachField(firstField);
				
				labelsRoot.add(label);
				valuesRoot.add(firstField);
			}
			else {
				AdjustmentSettings.logError("more columns is required:" + rows.length);
				break;
			}
		}
		
		try {			
			// Attributes start at the first pair not used by provider rows; with two provider rows
			// they start at pair 2, and a rendering failure is only logged.
			int fieldCount = rows.length;
			addAttribRows(fieldCount);			
		}
		catch (Exception e) {
			AdjustmentSettings.logException(e);
		}
		
		// Capping each column at its preferred size stops BoxLayout from stretching the columns,
		// so the glue absorbs spare width.
		fitColumnSizes();		
		
		invalidate();
	}
	
	private void fitColumnSizes() {
		for (int i = 0; i < valueColumns.length; i++) {
			labelColumns[i].setMaximumSize(labelColumns[i].getPreferredSize());
			valueColumns[i].setMaximumSize(valueColumns[i].getPreferredSize());
		}
	}

	private void addAllocationRows() {
		AppContext ctx = AppContext.getInstance();

		// Open/close goes first in the fourth pair, for FA and non-FA users alike; non-FA users
		// get nothing more.
		boolean isFAAccount = isOpenCloseShown();
		if (isFAAccount) {
			LabelTag label = new LabelTag(Tags.OPEN_CLOSE);
			ValueField firstField = new ValueField();
			firstField.setValue(Instrument2.toDisplayText(getOrder().getOrderDetails().getOpenClose()));			
			
			fourthLabelPanel.add(label);
			fourthValuePanel.add(firstField);
		}
		
		if (!ctx.isFaUser()) {
			return;
		}

		isFAAccount = ctx.showsAllocations();

		if (isFAAccount) {
			AllocationParams allocParams = getOrder().getAllocationParams();
			
			// without an account the allocation profile or group is shown instead of the order id
			if (allocParams != null && AdjustmentSettings.isEmpty(getOrder().getAllocationParams().getAccount())) {
				// A profile is shown only together with its percentages. Failing that, a group is
				// used, and if neither is set only a warning is logged. Every path in this block
				// returns without adding the order id.
				if (AdjustmentSettings.isNotEmpty(getOrder().getAllocationParams().getProfile()) && AdjustmentSettings.isNotEmpty(getOrder().getAllocationParams().getPercentages())) {

					LabelTag profileLabel = new LabelTag(Tags.ALLOCATION);			
					ValueField profileField = new ValueField();
					
					LabelTag percentsLabel = new LabelTag(Tags.PERCENTAGE);
					ValueField percentsField = new ValueField();
								
					fourthLabelPanel.add(profileLabel);
					fourthValuePanel.add(profileField);
					
					fourthLabelPanel.add(percentsLabel);
					fourthValuePanel.add(percentsField);

					profileField.setValue(getOrder().getAllocationParams().getProfile());
					percentsField.setValue(getOrder().getAllocationParams().getPercentages());			
				}
				else if (AdjustmentSettings.isNotEmpty(getOrder().getAllocationParams().getGroup())) {

					LabelTag groupLabel = new LabelTag(Tags.ALLOCATION);			
					ValueField groupField = new ValueField();
					
					fourthLabelPanel.add(groupLabel);
					fourthValuePanel.add(groupField);
					
					groupField.setValue(getOrder().getAllocationParams().getGroup());			
				}
				else {
					AdjustmentSettings.logWarning("FA data is incomplete for this order:" + getOrder().getAllocationParams());
				}
				return;
			}
		}
		
		LabelTag orderIdLabel = new LabelTag(Tags.ORDER_ID);		
		ValueField orderIdField = new ValueField();
									
		fourthLabelPanel.add(orderIdLabel);
		fourthValuePanel.add(orderIdField);

		Object idValue = getOrder().getOrderId();
		// A String id is used as is, null becomes empty text, and any other object is shown
		// through toString.
		String idText;
		if (idValue instanceof String) {
			idText = (String)idValue;
		}
		else {
			idText = (idValue == null) ? "" : idValue.toString();
		}
		orderIdField.setValue(idText);
	}
		
	public String getTitleText(){
		Order order = getOrder();
		String messageText = order.getDescription();
		// A full description is returned unchanged, without the container name.
		if (order.hasFullDescription()) 
			return messageText;
		
		// Otherwise the parenthesised container name is appended after a space, unless the
		// instrument type is NONE or the name goes on its own subtitle line. An empty container
		// name still adds the space, because getSubtitleText then returns empty text.
		if (order.getInstrumentType() != InstrumentType.NONE && !shouldHideSubtitle(order.getInstrumentType())) {
			messageText = messageText.concat(" ").concat(getSubtitleText());			
		}

		return messageText;
	}
	
	private String getSubtitleText() {
		String containerName = getSettings().getContainer().getName();
		// An empty name yields empty text; otherwise the trimmed name is wrapped in parentheses,
		// so "  ABC " becomes "(ABC)".
		if (!AdjustmentSettings.isNotEmpty(containerName)) 
			return "";
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(getSettings().getContainer().getName().trim());
		buffer.append(")");
		
		String subtitle = buffer.toString();
		return subtitle;		
	}
	
	private String buildSizeHtml() {
		StringBuffer buffer = new StringBuffer("<html>");
		
		OrderOptions options = getOrder().getContract().getComboDefinition();
		// The order quantity is divided by the combo multiplier before the legs are described; a
		// quantity of 10 with a multiplier of 2 gives 5. Each leg description is followed by a
		// line break inside one HTML block.
		double scaled = getOrder().getQuantity() / options.getMultiplier();		
		String[] countDescrs = options.describeLegs(getOrder().getSide(), scaled, false);
		for (int i = 0; i < countDescrs.length; i++) {
			buffer.append(countDescrs[i]);
			buffer.append("<br>");
		}
		
		buffer.append("</html>");
		return buffer.toString();
	}
	
	private boolean shouldHideSubtitle(InstrumentType type){
		// Any one condition is enough: a long name, a multi-leg type, a long symbol, or a
		// container name longer than labelWidthLimit characters.
		boolean shouldHide = type.hasLongName() || 
				type == InstrumentType.MULTI_LEG ||
				type.hasLongSymbol() ||
				AdjustmentSettings.toSafeString(getSettings().getContainer().getName()).length() > labelWidthLimit;
		return shouldHide;		
	};
	
	@Override
	public void resizeWindow(){
		// When the subtitle line applies, it is refreshed and inserted right after the title; an
		// empty subtitle stops here without touching the window.
		if (shouldHideSubtitle(getOrder().getInstrumentType())) {
			subtitleField.setText(getSubtitleText());
			if (!AdjustmentSettings.isNotEmpty(subtitleField.getText()))
				return;
			add(subtitleField.getComponent(), 1);
		}
		else {
			// Otherwise only the title, and for combos the leg description, is refreshed, and the
			// window size is left as is.
			titleField.setText(getTitleText());
			if (!getOrder().isCombo()) {
				return;
			}
			
			messageArea.setText(buildSizeHtml());
			return;
		}
		
		Window parent = SwingUtilities.getWindowAncestor(this);
		if (parent == null)
			return;
		
		Dimension size = parent.getSize();
		// The window grows by the subtitle's preferred height so the inserted line fits without
		// squeezing the rest.
		parent.setSize(size.width, size.height + subtitleField.getPreferredSize().height);
		
		BorderFactory2.adjustWindow(parent);
		parent.repaint();
	}

	private void addAttribRows(int startingRow) {
		List attribs = collectAttribs();

		// rowIndex picks which of the four pairs receives the next entry, and colIndex counts how
		// many entries deep the stacks have been filled.
		int rowIndex = startingRow;
		int colIndex = 1;
		
		for (Iterator i = attribs.iterator(); i.hasNext();) {
			trader.order.confirm.attribs.ConfirmAttrib frontEndAttr = (trader.order.confirm.attribs.ConfirmAttrib)i.next();
			AttribRenderer.forAttrib(frontEndAttr).render(getOrder(), frontEndAttr, messageLabel);
			
			// The renderer writes into the shared messageLabel, whose text is read back as the
			// value; an attribute that renders to empty text gets no row.
			String attrValue = AdjustmentSettings.toSafeString(messageLabel.getText());
			boolean isValueEmpty = AdjustmentSettings.isEmpty(attrValue);
					
			if (!isValueEmpty) {
				
				if (rowIndex < 3) {
					addAttribRow(rowIndex, frontEndAttr, attrValue);
					rowIndex++;
				}
				else if (rowsAdded) {						
					// rowIndex is not incremented here, so attributes keep going into the fourth
					// pair until its stack is deeper than colIndex. Then that pair gets a filler
					// and placement wraps to pair 0 at the next level. For example, if the pair
					// already holds one entry, the next attribute lands in pair 3 and the one
					// after that wraps.
					int columnCount = fourthLabelPanel.getComponentCount();
					if (columnCount < colIndex + 1) {							
						addAttribRow(3, frontEndAttr, attrValue);
					}
					else {
						labelColumns[3].add(createFiller());
						valueColumns[3].add(createFiller());
						colIndex++;
						rowIndex = 0;
						addAttribRow(rowIndex, frontEndAttr, attrValue);
						rowIndex++;
					}
				}
				else {
					// Without a fourth pair, reaching pair 3 wraps straight to pair 0 at the next
					// level.
					colIndex++;
					rowIndex = 0;
					addAttribRow(rowIndex, frontEndAttr, attrValue);
					rowIndex++;
				}
			}
		}

		// pad the remaining cells so the columns stay aligned
		if (colIndex == 1) {
			// On the first level, padding is needed only if some attribute was placed or the
			// fourth pair already holds at least two entries.
			if (rowIndex > 0
					|| rowsAdded && fourthLabelPanel.getComponentCount() >= 2) {
				fillEmptyCells(rowIndex, colIndex);
			}
			return;
		}
		
		// After a wrap, padding runs whenever the fourth pair is shown; without that pair, it runs
		// only when the last level stopped before filling pairs 0 to 2.
		if (rowIndex <= (rowsAdded ? 3 : 2))
			fillEmptyCells(rowIndex, colIndex);
	}		
	
	private void addAttribRow(int rowIndex, trader.order.confirm.attribs.ConfirmAttrib frontEndAttr, String attrValue) {
		JLabel label = new JLabel(frontEndAttr.getDisplayName());
		ValueField field = new ValueField(); 
		// Values starting with "Y" get a leading space before they are shown.
		if (attrValue.startsWith("Y")) {
			attrValue = " " + attrValue;
		}
		field.setValue(attrValue);
		labelColumns[rowIndex].add(label);
		valueColumns[rowIndex].add(field);
	}

	private void fillEmptyCells(int startRow, int endColumns) {
		// Every pair from startRow onward whose stack holds no more than endColumns entries gets
		// one filler in that panel; label and value panels are checked separately.
		for (int i = startRow; i < valueColumns.length; i++) {
			if (labelColumns[i].getComponentCount() <= endColumns) {
				labelColumns[i].add(createFiller());
			}
			if (valueColumns[i].getComponentCount() <= endColumns) {
				valueColumns[i].add(createFiller());
			}
		}
	}
	
	private List collectAttribs() {
		List attribs = new ArrayList();
		
		// attribs is handed to the collector and returned after iteration, so its contents come
		// from the collector.
		AttribCollector itr = new AttribCollector(this, attribs);

		AttribContainer comp = new AttribContainer(getOrder());
		AttribStageFactory ext = new AttribStageFactory();
		AttribStage stage = ext.create();

		// The stage gets the order's attribute container before iteration, and the container is
		// finished only after iteration ends.
		stage.setContainer(comp);
		itr.iterate(stage);
		
		comp.finish();
		
		return attribs;
	}

	static Set getAttribClasses() {
		return attribClasses;
	}
}
