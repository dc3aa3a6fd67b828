/*
 * Hooks through which a component receives the application's base-context attach, configuration
 * changes and creation.
 */
package com.evletix.mzsdk;

import android.content.Context;
import android.content.res.Configuration;

public abstract interface IApplicationListener {
  public abstract void onProxyAttachBaseContext(Context base);
  
  public abstract void onProxyConfigurationChanged(Configuration newConfig);
  
  public abstract void onProxyCreate();
}
