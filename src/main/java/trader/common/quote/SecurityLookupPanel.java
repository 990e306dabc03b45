/*
 * Lookup form for a single contract, shown by a QuotePanel in EXTENDED mode, with rows for
 * underlying, exchange, primary exchange, type, expiry, strike, put/call and currency. Changing
 * the type re-shows only the rows that type uses and lets the parent resize. Go checks the fields
 * into a FundUpdateRequest, asks for confirmation and sends it through the client's requester. The
 * reply reaches handle and is moved to the Swing event thread. From there it either shows the
 * found contract through the parent's showContract or opens a SecurityDefinitionDialog.
 */
package trader.common.quote;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.CharUtil;
import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import ji18n.Language;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;
import elrelin.SecurityDefinitionDialog;

import jutils.AdjustmentSettings;

import trader.common.tag.ButtonTag;
import trader.order.entry.ValueComboBox;

public class SecurityLookupPanel extends JPanel implements SelectionHandler, SecDefRequester
{
	private final SearchField underlyingInput = new SearchField(5);
	private final ValueComboBox secTypeSelector = new ValueComboBox();
	private final ExchangeField exchangeInput = new ExchangeField(this, 5);
	private final SearchField primaryExchangeInput = new SearchField(5);

	private final SearchField expiryInput = new SearchField(5);
	private final SearchField strikeInput = new SearchField(2);
	private final SearchField putCallInput = new SearchField(1);
	private final SearchField currencyInput = new SearchField(3);

	private final FieldRow underlyingRow = new FieldRow("Underlying", underlyingInput);
	private final FieldRow exchangeRow = new FieldRow("Exchange", exchangeInput);
	private final FieldRow primaryExchangeRow = new FieldRow("Primary_exchange", primaryExchangeInput);
	private final FieldRow typeRow = new FieldRow("Type", secTypeSelector);
	private final FieldRow expiryRow = new FieldRow("Expiry", expiryInput);
	private final FieldRow strikeRow = new FieldRow("Strike", strikeInput);
	private final FieldRow putCallRow = new FieldRow("P/C", putCallInput);
	private final FieldRow currencyRow = new FieldRow("Currency", currencyInput);

	private final JButton goButton = new ButtonTag("Go");

	private Window owner;

	private QuotePanel parentPanel;

	/**
	 * Previous type, passed to resizeForSecType as the old type; it starts as STOCK while the
	 * selector starts at defaultType().
	 */
	private InstrumentType secType = InstrumentType.STOCK;

	SecurityLookupPanel(Window owner, QuotePanel parentPanel)
	{
		int SHOW_ALL_FILEDS = QuotePanel.DEBUG;
		this.owner = owner;
		this.parentPanel = parentPanel;

		secTypeSelector.setValue(InstrumentType.defaultType());

		setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setBorder(new EmptyBorder(3, 0, 0, 0));

		final FieldRow goRow = new FieldRow(null, goButton);
		// The Go button keeps its own width but takes the exchange field's height, so the two line
		// up.
		final Dimension buttonSize = new Dimension(goButton.getPreferredSize().width,
				exchangeInput.getPreferredSize().height);

		goButton.setPreferredSize(buttonSize);

		add(underlyingRow);
		add(exchangeRow);
		add(primaryExchangeRow);
		add(typeRow);
		add(expiryRow);
		add(strikeRow);
		add(putCallRow);
		add(currencyRow);

		add(goRow);

		secTypeSelector.addActionListener(new SecTypeListener(this));

		goButton.addActionListener(new GoActionListener(this));

		// clearFields sets the exchange to SMART before visibility is computed, so the primary
		// exchange row starts visible.
		clearFields();

		updateFieldVisibility();

		if (SHOW_ALL_FILEDS != 0)
			AdjustmentSettings.stateFlag = !AdjustmentSettings.stateFlag;
	}

	protected void onSecTypeChanged()
	{
		updateFieldVisibility();

		final InstrumentType selection = secTypeSelector.getSelectedValue();

		// The parent gets the old and new type before secType moves on, so the next change
		// compares against this selection.
		parentPanel.resizeForSecType(secType, selection);

		secType = selection;
	}

	private void clearFields()
	{
		underlyingInput.setText(null);
		exchangeInput.setText("SMART");
		primaryExchangeInput.setText(null);

		expiryInput.setText(null);
		strikeInput.setText(null);
		putCallInput.setText(null);
		currencyInput.setText(null);

		underlyingInput.requestFocus();
	}

	private void updateFieldVisibility()
	{
		final InstrumentType secType = secTypeSelector.getSelectedValue();

		updateExchangeVisibility();

		// Expiry shows for types with an expiry, strike and P/C for types with a strike, and
		// currency only for FX.
		expiryRow.setVisible(secType.hasExpiry());
		strikeRow.setVisible(secType.hasStrike());

		putCallRow.setVisible(secType.hasStrike());

		if (QuotePanel.DEBUG == 0)
			currencyRow.setVisible(secType == InstrumentType.FX);
	}

	private void updateExchangeVisibility()
	{
		// Exact, case-sensitive match: "smart" hides the row.
		primaryExchangeRow.setVisible(exchangeInput.getText().equals("SMART"));
	}

	/**
	 * Any exception from onGo_, including a bad strike number, ends in one Missing_or_invalid
	 * error, and nothing is sent.
	 */
	void onGo()
	{
		try
		{
			onGo_();
		}
		catch (final Exception e)
		{
			AdjustmentSettings.showError(this, Language.get("Missing_or_invalid"));

			return;
		}
	}

	/**
	 * Fields are checked in order, and each check that trips throws to onGo. The order is
	 * underlying, expiry for types with one, strike and put/call for types with one, then
	 * exchange. The request is sent only after the user confirms.
	 */
	private void onGo_() throws Exception
	{
		final AppContext client = AppContext.getInstance();

		boolean sendRequest = false;

		final FundUpdateRequest updateRequest = new FundUpdateRequest();
		updateRequest.setUnderlying(underlyingInput.getText());
		updateRequest.setInstrumentType(secTypeSelector.getSelectedValue());

		sendRequest = AdjustmentSettings.isValid(updateRequest.getUnderlying());

		if (QuotePanel.DEBUG == 0)
		{
			if (sendRequest)
				throw new Exception();

			sendRequest = updateRequest.getInstrumentType().hasExpiry();
		}

		if (QuotePanel.DEBUG == 0)
		{
			if (sendRequest)
			{
				updateRequest.setExpiry(expiryInput.getText());
				sendRequest = AdjustmentSettings.isValid(updateRequest.getExpiryValue());

				if (QuotePanel.DEBUG == 0)
				{
					if (sendRequest)
						throw new Exception();

					sendRequest = updateRequest.getInstrumentType().hasStrike();
				}
			}
			else
				sendRequest = updateRequest.getInstrumentType().hasStrike();
		}

		if (QuotePanel.DEBUG == 0)
		{
			if (sendRequest)
			{
				// Float.parseFloat throws NumberFormatException for an empty or non-numeric
				// strike, which onGo reports.
				updateRequest.setStrike(Float.parseFloat(strikeInput.getText()));
				final String putCall = putCallInput.getText();
				updateRequest.setPutCall(CharUtil.sanitize(CharUtil.sanitize(putCall)));

				final int validationCode = updateRequest.getValidationCode();

				if (QuotePanel.DEBUG == 0)
				{
					// A validation code of 50 from the assembled request aborts like a bad field.
					if (validationCode == 50)
						throw new Exception();

					updateRequest.setExchange(exchangeInput.getText());

					sendRequest = AdjustmentSettings.isValid(updateRequest.getExchange());
				}
			}
			else
			{
				updateRequest.setExchange(exchangeInput.getText());

				sendRequest = AdjustmentSettings.isValid(updateRequest.getExchange());
			}
		}

		if (QuotePanel.DEBUG == 0)
		{
			if (sendRequest)
				throw new Exception();

			sendRequest = (exchangeInput.getText().equals("SMART"));
		}

		if (QuotePanel.DEBUG == 0)
		{
			// The primary exchange is sent only with SMART, matching the row that
			// updateExchangeVisibility shows.
			if (sendRequest)
				updateRequest.setPrimaryExchange(primaryExchangeInput.getText());

			final String expression = updateRequest.getExchange();

			if (QuotePanel.DEBUG == 0)
				sendRequest = AppContext.confirm(expression, updateRequest.getUnderlying(), this);
		}

		if (sendRequest == false)
			return;

		// The requester gets this panel as the receiver of the reply.
		client.getRequester().send(updateRequest, this);
	}

	@Override
	public void handle(SecurityDefinition secDef, AppContext client, UpdateContext updateContext)
	{
		// Moves the reply onto the Swing event thread before any component is touched.
		SwingUtilities.invokeLater(new LoadTask(this, secDef, client, updateContext));
	}

	private void showSecDefResult(SecurityDefinition secDef, AppContext client, UpdateContext updateContext)
	{
		// Zero contracts gives an error naming the typed underlying. Exactly one clears the form
		// and shows it in the parent. More open a SecurityDefinitionDialog with this panel as
		// requester.
		final DefList contracts = secDef.getContracts();
		int contractCount = contracts.size();

		if (QuotePanel.DEBUG == 0)
		{
			if (contractCount == 0)
			{
				AdjustmentSettings
						.showError(owner, Language.get("RStkSDefReg_Inf", new String[]
						{ underlyingInput.getText() }));

				return;
			}

			contractCount = contracts.size();
		}

		if (contractCount == 1)
		{
			clearFields();

			// The locator turns the definition's Contract into the Instrument2 that the parent
			// panel shows.
			final Instrument2 quote = client.getLocator().getInstrument((Contract) contracts.get(0));

			parentPanel.showContract(quote);

			return;
		}

		SecurityDefinitionDialog dialog;

		dialog = SecurityDefinitionDialog.create(client, null, contracts, true, this);

		dialog.show();
	}

	@Override
	public Window getWindow()
	{
		return owner;
	}

	@Override
	public void requestDefs(Locator locator, DefList definitions, OrderActionHandler orderActionHandler)
	{
		// An empty list is ignored; otherwise only the first definition is shown, and the form is
		// cleared for the next lookup.
		if (definitions.size() > 0)
		{
			clearFields();

			final Instrument2 quote = AppContext.getInstance().getLocator()
					.getInstrument((Contract) definitions.get(0));

			parentPanel.showContract(quote);
		}
	}

	public void focusUnderlying()
	{
		underlyingInput.requestFocus();
	}

	/**
	 * Static relays let other classes of the package reach these private methods.
	 */
	static void relaySecDefResult(SecurityLookupPanel panel, SecurityDefinition secDef, AppContext client, UpdateContext updateContext)
	{
		panel.showSecDefResult(secDef, client, updateContext);
	}

	static void exchangeChanged(SecurityLookupPanel panel)
	{
		panel.updateExchangeVisibility();
	}
}
