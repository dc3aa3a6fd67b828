package com.evletix.mzsdk;

import android.view.View;

import com.evletix.mzsdk.data.MZSDKData;

/**
 * 提交角色：dataType 2 创建角色，3 进入游戏，4 角色升级
 */
class RoleClickListener implements View.OnClickListener {
    final MZDemoActivity activity;
    private final int dataType;

    RoleClickListener(MZDemoActivity activity, int dataType) {
        this.activity = activity;
        this.dataType = dataType;
    }

    @Override
    public void onClick(View v) {
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        data.setRoleID(MZDemoActivity.ROLE_ID);
        data.setRoleName(MZDemoActivity.ROLE_NAME);
        data.setRoleLevel(MZDemoActivity.ROLE_LEVEL);
        data.setServerID(MZDemoActivity.SERVER_ID);
        data.setServerName(MZDemoActivity.SERVER_NAME);
        data.setRoleCTime(System.currentTimeMillis() / 1000);
        data.setRoleLevelMTime(System.currentTimeMillis() / 1000);
        MZSDKData.SubmitRoleInfo(data);
        activity.user.submitExtraData(data);
    }
}
