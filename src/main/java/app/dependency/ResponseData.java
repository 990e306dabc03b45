/*
 * Holds a parsed response: a title, an array of lines, and named string parameters. putParam with
 * a name already present replaces its value. getParamNames and getParamValues return the HashMap's
 * live views, not copies.
 */
package app.dependency;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class ResponseData {
	private final HashMap params = new HashMap();
	private String[] lines;
	private String title;
	
	public String[] getLines() { return lines; }
	public String getTitle() { return title; }
	
	public void setLines(String[] lines) { 
		// The array is stored as given, so later changes the caller makes to it show through
		// getLines.
		this.lines = lines; 
	}
	public void setTitle(String title) { this.title = title; }
		
	public void putParam(String param, String value) { 
		params.put(param, value);
	}
	
	public Set getParamNames() { 
		return params.keySet();
	}
	
	public Collection getParamValues() { 
		return params.values();
	}
	
	public String getParam(String param) { 
		return (String) params.get(param);
	}

	
}
