package com.evletix.mzsdk.verify;

public class MZToken {
}
