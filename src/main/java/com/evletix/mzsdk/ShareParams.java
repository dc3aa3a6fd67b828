package com.evletix.mzsdk;

public class ShareParams {
}
