package com.evletix.mzsdk;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final MZDemoActivity activity;

    PayClickListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayParams params = new PayParams();
        params.setProductId("1");
        params.setProductName("60元宝");
        params.setProductDesc("60元宝");
        params.setPrice(600);
        params.setBuyNum(1);
        params.setRoleId(MZDemoActivity.ROLE_ID);
        params.setRoleName(MZDemoActivity.ROLE_NAME);
        params.setServerId(String.valueOf(MZDemoActivity.SERVER_ID));
        params.setServerName(MZDemoActivity.SERVER_NAME);
        params.setExtension("cp_" + System.currentTimeMillis());
        new PayOrderTask(activity).execute(params);
    }
}
