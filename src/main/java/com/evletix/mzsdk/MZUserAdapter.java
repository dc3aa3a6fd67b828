package com.evletix.mzsdk;

public abstract class MZUserAdapter implements IUser {
    @Override
    public void loginCustom(String extension) {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void report(RoleParams role) {
    }
}
