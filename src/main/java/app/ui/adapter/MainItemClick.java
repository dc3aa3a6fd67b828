package app.ui.adapter;

import android.view.View;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.event.MainItemEvent;

import org.greenrobot.eventbus.EventBus;

final class MainItemClick implements View.OnClickListener {
    private final NewInitSdkBean.IndexconfigBean item;

    MainItemClick(NewInitSdkBean.IndexconfigBean item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MainItemEvent(item.title, item.httpurl));
    }
}
