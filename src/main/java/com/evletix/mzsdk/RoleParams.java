package com.evletix.mzsdk;

public class RoleParams {
}
