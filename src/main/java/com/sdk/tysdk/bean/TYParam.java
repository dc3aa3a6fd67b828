/*
 * Serializable holder for three public string fields, with no validation.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

public class TYParam implements Serializable {
    public String TY_APPID;
    public String TY_CLIENTKEY;
    public String TY_CLIENTID;
}
