package com.sdk.tysdk.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sdk.tysdk.utils.DimensionUtil;
import com.sdk.tysdk.utils.ImgUtil;

import java.util.List;

/**
 * 已选照片的缩略图
 */
public class SeletePhotAdapter extends BaseAdapter {
    private final List<String> mPaths;
    private final Activity mActivity;

    public SeletePhotAdapter(List<String> paths, Activity activity) {
        mPaths = paths;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = DimensionUtil.dip2px(mActivity, 80);
            imageView = new ImageView(mActivity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageBitmap(ImgUtil.getImage(mPaths.get(position)));
        return imageView;
    }
}
