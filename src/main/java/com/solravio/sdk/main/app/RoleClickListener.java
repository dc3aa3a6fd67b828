/*
 * Role button: it fills a GameStatBean's value1 through value9 with fixed sample strings and hands
 * the bean to the SDK's setRoleInfo on the click thread. No result callback is passed.
 */
package com.solravio.sdk.main.app;

import android.view.View;

import com.solravio.sdk.s.core.bean.GameStatBean;

class RoleClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;
    
    RoleClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameStatBean stat = new GameStatBean();
        stat.setValue1("007");
        stat.setValue2("詹姆斯邦德");
        stat.setValue3("88");
        stat.setValue4("001");
        stat.setValue5("开天辟地");
        stat.setValue7("7");
        stat.setValue6("100");
        stat.setValue8("地球人一家亲");
        stat.setValue9("拓展字段");
        this.activity.sdk.setRoleInfo(stat);
    }
}
