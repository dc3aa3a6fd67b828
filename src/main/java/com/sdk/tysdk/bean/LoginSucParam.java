package com.sdk.tysdk.bean;

import java.util.HashMap;

public class LoginSucParam {
    public String mem_id;
    public String user_token;
    public HashMap<String, Object> mLoginOtherParam;
}
