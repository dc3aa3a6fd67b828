/*
 * A plugin that starts a payment from the given PayParams.
 */
package com.evletix.mzsdk;

public abstract interface IPay extends IPlugin{
    public void pay(PayParams payParams);
}
