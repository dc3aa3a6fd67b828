package com.sdk.tysdk.event;

public class MoneyRefreshEvent {
}
