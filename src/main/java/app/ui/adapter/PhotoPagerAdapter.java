package app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sdk.tysdk.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 网页传来的图片, 一页一张
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final ArrayList<String> imgs;
    private final Activity activity;
    private View.OnClickListener clickListener;

    public PhotoPagerAdapter(ArrayList<String> imgs, Activity activity) {
        this.imgs = imgs;
        this.activity = activity;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(clickListener);
        HttpUtils.onNetAcition(imageView, imgs.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
