package belvalio;

import java.io.Serializable;

import jclient.AppContext;

import mivalia.DontObfuscate;

import trader.tab.Page;
import trader.tab.TabFrame;

/**
 * The default content special case.
 * This class defines the behaviour when nothing else is defined.
 */
public class DefaultContent extends AbstractContent implements DontObfuscate, Serializable {

	private static final long serialVersionUID = 1L;
	
	public DefaultContent() {
	}
	
	/**
	 * Copy constructor. This class holds no fields, so only the state in AbstractContent is
	 * copied.
	 */
	public DefaultContent( DefaultContent prototype) {
		super( prototype);
	}
	
	@Override
    public void apply( AppContext ctx, TabFrame owner) {
	}
	
	@Override
    public void apply( Page page) {
	}
	
	@Override
    public void clear() {
	}
	
	/**
	 * Never incomplete, because this content holds nothing that could be missing.
	 */
	@Override
    public boolean isIncomplete() {
		return false;
	}
}
