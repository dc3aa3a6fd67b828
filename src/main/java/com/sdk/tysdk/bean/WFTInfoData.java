package com.sdk.tysdk.bean;

import java.io.Serializable;

public class WFTInfoData implements Serializable {
    private String token_id;

    public String getToken_id() {
        return token_id;
    }
}
