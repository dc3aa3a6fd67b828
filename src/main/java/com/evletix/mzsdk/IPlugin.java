/*
 * Base of all plugins; isSupportMethod reports whether a plugin handles the named method.
 */
package com.evletix.mzsdk;

public interface IPlugin {
	  public boolean isSupportMethod(String method);
}
