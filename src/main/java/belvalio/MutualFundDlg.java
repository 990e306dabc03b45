/*
 * A security-definition dialog limited to mutual funds: the user picks a fund family, the matching
 * contracts are requested, and they fill the table. applyFilter turns a fund-family filter row
 * into a FundUpdateRequest, sends it through AppContext with MutualFundsUpdater as the handler,
 * and shows a wait cursor. The handler hides the cursor, reloads the dialog with the returned
 * contracts and refreshes its rows. Until contracts are present, the table overlay asks the user
 * to select a fund family.
 */
package belvalio;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JComponent;

import ji18n.Language;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import jclient.ViewHost;
import jclient.WaitCursor;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.DefList;
import elrelin.FilterRow;
import elrelin.FilterView;
import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;
import elrelin.SecurityDefinitionDialog;

import veldaren.TitledComponent;

import jutils.AdjustmentSettings;

public class MutualFundDlg
		extends SecurityDefinitionDialog implements ViewHost {
	/**
	 * When Settings.pro is 0, the parent window comes from the SecDefRequester: a Dialog parent is
	 * tried first, then a Frame. Any other window is only logged, and null is returned.
	 */
	public static MutualFundDlg create(ArrayList families) {
		Window window = getDefinitions().getWindow();
		boolean condition = window instanceof Dialog;
		if (Settings.pro == 0) {
			if (condition) {
				return new MutualFundDlg((Dialog) window, families);
			}
			condition = window instanceof Frame;
		}
		if (condition) {
			return new MutualFundDlg((Frame) window, families);
		}
		AdjustmentSettings.logWarning("Error: parent must be dialog or frame");
		return null;
	}

	/**
	 * One DefList reporting MUTUAL_FUND is shared by all instances and passed to both the
	 * superclass constructor and init.
	 */
	private static final DefList s_arFutDefContent = new DefList() {
		@Override
		public InstrumentType getStatus() {
			return InstrumentType.MUTUAL_FUND;
		}
	};
	private final ArrayList m_fundFamilies;

	/** The wait-cursor count of the dialog, which WaitCursor keeps while requests run. */
	private int m_viewIndex;

	private static SecDefRequester getDefinitions() {
		return AppContext.getInstance().getSecDefRequester();
	}

	/**
	 * One handler instance serves every request this dialog sends, and it calls back into this
	 * dialog.
	 */
	private final SelectionHandler m_mutFundsUpdater = new MutualFundsUpdater(
			this);

	/**
	 * The OrderActionHandler is built here only to supply init with a handler and its owner; its
	 * first argument is null.
	 */
	private void initialize() {
		OrderActionHandler dummyOptionHandler = new OrderActionHandler(null,
				Locator.DEFAULT, false, getDefinitions());
		init(AppContext.getInstance(), dummyOptionHandler, s_arFutDefContent, false,
				dummyOptionHandler.getOwner());
	}

	protected MutualFundDlg(Dialog parent, ArrayList families) {
		super(parent, AppContext.getInstance(), s_arFutDefContent);
		m_fundFamilies = families;
		initialize();
	}

	protected MutualFundDlg(Frame parent, ArrayList families) {
		super(parent, AppContext.getInstance(), s_arFutDefContent);
		m_fundFamilies = families;
		initialize();
	}

	@Override
	protected FilterView createActionPanel() {
		return new MutualFundFilterPanel(this, m_fundFamilies);
	}

	@Override
	protected JComponent createScrollPane() {
		return new TitledComponent(getTable()) {
			@Override
			public void paintOverlay(Graphics2D in_g) {
				// The fund-family prompt is painted only while the dialog holds no contracts.
				if (Settings.pro == 0) {
					if (MutualFundDlg.this.getContracts().size() != 0)
						return;
				}
				super.paintMessage(in_g, Language.get("Select_Fund_Family"), true);
			}
		};
	}

	@Override
	public void applyFilter(FilterRow in_filterRow) {
		if (Settings.pro == 0) {
			if (in_filterRow != null) {
				Object descriptorObj = in_filterRow.getDescriptor();

				// When Settings.pro is 0, a fund-family row triggers a server request instead of
				// local filtering; the descriptor is compared by identity. Null rows and every
				// other descriptor go to the base filter.
				if (descriptorObj == Column2.FUND_FAMILY) {
					requestFundFamilies((String) in_filterRow.getValue());
				} else
					super.applyFilter(in_filterRow);
			} else {
				super.applyFilter(in_filterRow);
			}
		} else {
			requestFundFamilies((String) in_filterRow.getDescriptor());
			super.applyFilter(in_filterRow);
		}
	}

	private void requestFundFamilies(String in_fundFamily) {
		FundUpdateRequest request = new FundUpdateRequest();

		// The request leaves the symbol empty and names only the instrument type and the family.
		request.setSymbol("");
		request.setInstrumentType(InstrumentType.MUTUAL_FUND);
		request.setFundFamily(in_fundFamily);

		AppContext.getInstance().sendRequest(request, m_mutFundsUpdater);

		// The cursor shown here is hidden again when MutualFundsUpdater.handle receives the
		// response.
		WaitCursor.showWaitCursor(this);
	}

	public int getViewIndex() {
		return m_viewIndex;
	}

	public void setViewIndex(int index) {
		m_viewIndex = index;
	}

	/**
	 * Rebuilds the base dialog with the new contracts, reusing the current context and the shared
	 * SecDefRequester.
	 */
	protected void reloadWith(DefList in_contracts) {
		super.setup(getContext(), in_contracts, false, getDefinitions());
	}

	final class MutualFundsUpdater implements SelectionHandler {

		final MutualFundDlg owner;

		/**
		 * Runs on the response: hides the wait cursor, reloads the owner with the returned
		 * contracts and refreshes its rows.
		 */
		public void handle(SecurityDefinition defListHandler, AppContext client,
				UpdateContext uContext) {
			WaitCursor.hideWaitCursor(owner);
			owner.reloadWith(defListHandler.getContracts());
			owner.refreshRows();
		}

		private MutualFundsUpdater(MutualFundDlg dlg) {
			super();
			owner = dlg;
		}
	}

}
