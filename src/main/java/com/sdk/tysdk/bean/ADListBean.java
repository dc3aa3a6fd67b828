package com.sdk.tysdk.bean;

import java.io.Serializable;

public class ADListBean implements Serializable {
}
