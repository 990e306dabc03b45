package norrivio.attribs.cross;

import norrivio.Attributes;
import norrivio.attribs.CrossOptionAccount;
import norrivio.attribs.CrossSettlingAccount;
import norrivio.attribs.CrossType;

import jclient.OrderCreator;
import jclient.FieldMatcher;
import jclient.AppContext;
import jclient.Order;

import talrenex.Contract;

import jfix.FixCrossType;
import jfix.FixOptionAccount;
import jfix.ContractInfo;

import ji18n.messages.Message;

import syvivio.OrderTypes;

import jutils.AdjustmentSettings;

import trader.order.OrderCursor;
import trader.order.entry.CrossOrderPanel;

/**
 * Base class for cross attributes steps
 */
public class BaseCrossAttribs implements CrossAttribsStep
{
	
    /**
     * Shared by every cross step. Zero selects the full checks in each method below.
     * FacilitatedCrossAttribs raises it.
     */
    public static int mode;

	/**
	 * Returns the one matching cross order, or null when there is none, more than one, or the
	 * match is not a cross order.
	 */
	private static Order findCrossOrder(Contract contract)
	{
        int state = 0;

		// The order id is turned into a string for the field matcher.
		final String orderId = "" + contract.getOrderId().getValue();
		final OrderCursor handler =
			AppContext.getInstance().getOrders().find(new FieldMatcher(orderId));

		if(state == 0)
		{
			if(!handler.hasNext())
				return null;
		}
		
		final Order order = handler.next();

		if(state == 0)
		{
			if(!handler.hasNext())
			{
				if(!order.isCross())
				{
					AdjustmentSettings.logError(
						"Found order for cross order exec report, but the order is not cross order:"
							+ order);
					return null;
				}

				return order;
			}
			else
				AdjustmentSettings.logError(
					"Found more than one cross order exec report orderID:"
						+ orderId);
			return null;
		}
		else
		{
			if(handler.hasNext())
				return order;

			AdjustmentSettings.logError(
				"Found order for cross order exec report, but the order is not cross order:"
					+ order);
			AdjustmentSettings.logError(
				"Found more than one cross order exec report orderID:"
					+ orderId);
			return null;
		}
	}
	
	/**
	 * Applies changes to an order so it represents cross rather than regular
	 * order.
	 * 
	 * @param order
	 */
	public void apply(Order order)
	{
		// Steps run in this order: list reset, cross id, then account attributes.
		applyAttributeList(order);

		applyDefaults(order);

		applyOptionAttribs(order);
	}

	/**
	 * Applies account attributes
	 * @param order
	 */
	protected void applyOptionAttribs(Order order)
	{
		// A disabled settling account is copied from the order account. Then the option
		// account flag decides whether the option account is derived from the account type.
		boolean hc = CrossSettlingAccount.INSTANCE.isEnabled();
        
        {
		
			if(!hc)
				order.getAttributes().setSettlingAccount(order.getAccount());

			hc = CrossOptionAccount.INSTANCE.isEnabled();
		}
		
		if(!hc)
		{
			order.getAttributes().setOptionAccount(
				FixOptionAccount.from(order.getAttributes().getAccountType()));
		}
	}

	/**
	 * Sets a new cross id when the order has none
	 * 
	 * @param order
	 */
	protected void applyDefaults(Order order)
	{
		Attributes attribs = order.getAttributes();
		
		// Only mode 0 keeps an existing cross id; otherwise a new id always replaces it.
		if (mode == 0) {
			if(!AdjustmentSettings.isEmpty(attribs.getCrossId()))
			{
				return;
			}

			attribs = order.getAttributes();
		}
		
		attribs.setCrossId(new ContractInfo().nextId());
	}

	/**
	 * Resets every cross attribute that is not read only
	 * 
	 * @param order
	 */
	protected void applyAttributeList(Order order)
	{
		Attributes attribs = order.getAttributes();

		// Every entry is handled.
		for(int i = 0; i < Attributes.CROSS_ATTRIBUTES.length; ++i)
		{
			if(!Attributes.CROSS_ATTRIBUTES[i].isReadOnly())
			{
				attribs.resetValue(Attributes.CROSS_ATTRIBUTES[i]);
			}

		}
	}

	/**
	 * @return if the given execution report contract refers to a cross order
	 */
	public static boolean isCrossOrder(Contract contract)
	{
		int state =  mode;
		
		// With CrossType disabled the result is always false.
		if(CrossType.INSTANCE.isEnabled()
	     )
		{

			// Under mode 0 the report must carry the three values set by fillCrossOrder.
			if(state == 0)
			{
				if(contract.getOrderType() != OrderTypes.CROSS)
					return false;
			}

			if(state == 0)
			{
				if(contract.getHandlingCode() != '4')
					return false;
			}

			if(state == 0)
			{
				if(contract.getDetails().getCrossType() == FixCrossType.NONE)
					return false;
			}

			// True only when the cross id is not empty.
			return AdjustmentSettings.isEmpty(contract.getAttributes().getCrossId()) ? false : true;
		}

		return false;
	}

	/**
	 * Handles an execution report. A rejection shows its message; a report
	 * that belongs to a cross order is passed on to that order.
	 */
	public static boolean handleExecReport(String execId, Contract contract)
	{
		// Always returns true.
		int state =  0;
		
		boolean isCross;

		if(state == 0)
		{
			if(contract.getExecTransType() == '0')
			{
				final Message message = contract.getMessage();

				// A rejection shows its message only when the message has text.
				if(contract.getOrdStatus() == '8')
				{
					if(!AdjustmentSettings.isNull(message))
					{
						if(AdjustmentSettings.hasText(message.getText()))
							AdjustmentSettings.showMessage(AppContext
								.getInstance().getMainFrame(), message.getText());
					}

					return true;
				}

				// These statuses need no further handling
				if(contract.getOrdStatus() == '0'
					|| contract.getOrdStatus() == 'A'
					|| contract.getOrdStatus() == '5'
					|| contract.getOrdStatus() == '4'
					|| contract.getOrdStatus() == 'C'
					|| contract.getOrdStatus() == '3')
					return true;
			}

			if(contract.getExecTransType() == '0')
			{
				// For trans type '0' only statuses '1' and '2' go on. For other trans types, types
				// '1' and '2' go on.
				isCross = contract.getOrdStatus() == '1'
					|| contract.getOrdStatus() == '2';
			}
			else
			{
				isCross = contract.getExecTransType() == '1'
					|| contract.getExecTransType() == '2';
			}

			if(isCross)
			{
				// A report without an exec id is dropped after a warning.
				if(contract.getExecId() == null)
				{
					AdjustmentSettings
						.logWarning("Warning: Null report exec id");
					return true;
				}

				final Order crossOrder = findCrossOrder(contract); 

				if(crossOrder == null)
				{				
					AdjustmentSettings
						.logWarning("Warning: Cross order not found for:" + contract.getDescription());
				}

				// The report goes to the cross order it belongs to; without one it is only logged.
				if(crossOrder != null)
					crossOrder.onExecReport(contract);
			}
		}

		return true;
	}

	/**
	 * Fills original order creator with cross order related data
	 */
	public static void fillCrossOrder(OrderCreator creator, FixCrossType type)
	{
		// These are the same fields isCrossOrder checks under mode 0.
		creator.getAttributes().setCrossType(type);
		creator.setHandlingCode('4');
		creator.setOrderType(OrderTypes.CROSS);

		creator.setEntryType(CrossOrderPanel.ENTRY_TYPE);
	}

}
