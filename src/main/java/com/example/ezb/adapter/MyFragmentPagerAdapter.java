/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order.
 */
package com.example.ezb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主页三个标签页的适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The caller's list is kept as passed. Its size is the page count.
	 */
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentsList = fragments;
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}
}
