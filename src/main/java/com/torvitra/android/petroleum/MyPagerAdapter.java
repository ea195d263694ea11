/*
 * Feeds a ViewPager three pages, each a plain TextView holding one fixed string; the view itself
 * serves as the page key, so adding, removing and matching pages all act on that one object.
 */
package com.torvitra.android.petroleum;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// The three pages of the first-start intro
public class MyPagerAdapter extends PagerAdapter {
	private static final String[] PAGES = { "خوش آمدید", "واژه های نفتی را جستجو کنید", "با حفاری آشنا شوید" };

	@Override
	public int getCount() {
		return PAGES.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(container.getContext());
		page.setText(PAGES[position]);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works only because instantiateItem returns the very view it added.
		return view == object;
	}
}
