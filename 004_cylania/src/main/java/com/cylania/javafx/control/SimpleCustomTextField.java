package com.cylania.javafx.control;

import org.controlsfx.control.textfield.CustomTextField;

/**
 * A {@link CustomTextField} sub-class that doesn't require a user-agent stylesheet 
 **/
public class SimpleCustomTextField extends CustomTextField {

	/**
	 * Returning null lets the scene or application stylesheets style this field instead of a
	 * bundled sheet.
	 */
	@Override
	public String getUserAgentStylesheet()
	{
		return null;
	}
	
}
