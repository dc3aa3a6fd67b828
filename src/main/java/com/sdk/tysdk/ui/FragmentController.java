/*
 * Keeps a fixed list of support fragments in one container and switches which one is visible by
 * hiding all of them and showing one, rather than replacing them. The constructor adds every
 * fragment up front, so the later calls only toggle visibility. Every transaction uses
 * commitAllowingStateLoss, which does not throw after the activity has saved its state but may
 * lose the change on restore.
 */
package com.sdk.tysdk.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public final class FragmentController {

	private ArrayList<Fragment> fragments;
	private int containerId;
	private FragmentManager fragmentManager = null;
	private FragmentActivity activity;

	private static FragmentController controller;

	public FragmentController(int containerId, FragmentActivity activity,
			ArrayList<Fragment> fragments) {
		this.containerId = containerId;
		this.activity = activity;
		fragmentManager = activity.getSupportFragmentManager();
		this.fragments = fragments;

		InitFragment(fragments);
	}

	/**
	 * 初始化fragment
	 * 
	 * @param fragmentList
	 */
	private void InitFragment(ArrayList<Fragment> fragmentList) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		for (Fragment fragment : fragmentList) {
			// An already added fragment is removed and added again in the same transaction, so it
			// ends up in this container.
			if(fragment.isAdded()){
				fragmentTransaction.remove(fragment);
				fragmentTransaction.add(containerId, fragment);
			}else{
				fragmentTransaction.add(containerId, fragment);
			}
			
		}

		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 切换Fragment
	 * 
	 * @param position
	 */
	public void showFragment(int position) {
		// Hiding and showing are two separate commits. position must be a valid index into
		// fragments, or get() throws IndexOutOfBoundsException.
		hideFragment();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.show(fragments.get(position));
		fragmentTransaction.commitAllowingStateLoss();

	}

	/**
	 * 隐藏所有Fragment
	 */
	public void hideFragment() {
		// Returns without starting a transaction while the activity is finishing or when there is
		// nothing to hide.
		if (activity.isFinishing() || fragments == null
				|| fragments.size() == 0) {
			return;
		}

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		for (Fragment fragment : fragments) {
			if (null != fragment) {
				fragmentTransaction.hide(fragment);
			}
		}

		fragmentTransaction.commitAllowingStateLoss();
	}

}
