/*
 * Full-screen image viewer: it receives a list of image addresses and a start index through its
 * arguments, pages through the images with a ViewPager backed by PhotoPagerAdapter, and keeps a
 * "current/total" counter in step with the page. A tap on an image posts a CloseTopEvent instead
 * of closing the viewer directly.
 */
package com.sdk.tysdk.fragment;

import app.ui.adapter.PhotoPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.event.CloseTopEvent;
import com.sdk.tysdk.utils.Ry;

import java.util.ArrayList;

public class ImgeBrowseFragment extends NewBaseF {

	public static final String TAG = ImgeBrowseFragment.class.getSimpleName();

	/**
	 * The keys "position" and "imgs" must match those read in onCreateView.
	 */
	public static ImgeBrowseFragment newInstance(ArrayList<String> imgs, int position){
		ImgeBrowseFragment fragment = new ImgeBrowseFragment();
		Bundle args = new Bundle();
		args.putInt("position",position);
		args.putStringArrayList("imgs",imgs);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	void onScreenOrientationChange(boolean isLand) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final Bundle arguments = getArguments();
		int position = arguments.getInt("position");
		final ArrayList<String> imgs = arguments.getStringArrayList("imgs");

		View view = inflater.inflate(Ry.layout.tysdkn_imge_f, null, false);

		ViewPager vp = (ViewPager) view.findViewById(Ry.id.tysdkn_imgs_vp);

		final TextView count = (TextView) view.findViewById(Ry.id.tysdkn_imgs_tv);

		PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(imgs,getActivity());
		vp.setAdapter(mAdapter);
		vp.setCurrentItem(0);

		// The counter is 1-based: position 2 of 5 images shows "3/5". onPageSelected keeps it in
		// step afterwards.
		count.setText((position + 1) + "/" + imgs.size());

		vp.setCurrentItem(position);

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				count.setText((position + 1) + "/" + imgs.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		mAdapter.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new CloseTopEvent());
			}
		});

		// A clickable root consumes touches so they do not reach views underneath.
		view.setClickable(true);

		return view;
	}
}
