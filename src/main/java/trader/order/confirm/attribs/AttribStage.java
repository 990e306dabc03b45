package trader.order.confirm.attribs;

import java.util.Iterator;

import feature.details.common.AttribContainer;

import norrivio.Attribute;

/**
 * One walk over the attributes of a container, in the container's order.
 */
public class AttribStage{
	private AttribContainer container;
	private Iterator attributes;

	public AttribContainer getContainer(){
		return container;
	}

	/** Starts the walk over the container's attributes. */
	public void setContainer(AttribContainer container){
		this.container = container;
		this.attributes = container.getAttributes().iterator();
	}

	/** The next attribute of the container; null when the walk is over or not started. */
	public Attribute next(){
		if (attributes == null || !attributes.hasNext())
			return null;
		return (Attribute)attributes.next();
	}
}
