package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.RUtils;

import java.util.Collections;
import java.util.List;

/**
 * 用户中心的功能格子: 初始化返回的 indexconfig, 点击打开对应网页
 */
public class MainItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Activity activity;

    public MainItemAdapter(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    private List<NewInitSdkBean.IndexconfigBean> items() {
        NewInitSdkBean bean = TYAppService.sNewInitSdkBean;
        if (bean == null || bean.indexconfig == null) {
            return Collections.emptyList();
        }
        return bean.indexconfig;
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(RUtils.getLayout(activity, "tysdkn_main_f_adapter_item"), parent, false);
        }
        NewInitSdkBean.IndexconfigBean item = items().get(position);
        ((TextView) view.findViewById(RUtils.getId(activity, "tysdkn_main_f_item_tv"))).setText(item.title + "");
        ImageView icon = (ImageView) view.findViewById(RUtils.getId(activity, "tysdkn_main_f_item_iv"));
        if (item.imgurl != null && item.imgurl.length() > 0) {
            HttpUtils.onNetAcition(icon, item.imgurl);
        }
        boolean red = TYAppService.hasnewnotice && TYAppService.redindex == position;
        view.findViewById(RUtils.getId(activity, "tysdkn_main_f_item_red")).setVisibility(red ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new MainItemClick(item));
        return view;
    }
}
