/*
 * Runs the home screen: six buttons that open other screens or close this one, a one-time intro
 * pager, and an action-bar search field. A boolean "firststart" flag in private preferences
 * decides in onCreate whether the intro pager is shown instead of the main content; the flag is
 * then cleared, and btnSkipStart swaps the two back. A search goes from the editor action to
 * performSearch, then to Utils.searchForWordOnline with this activity as the CallBackListener.
 * onServerResponse then either opens DictionaryResultActivity with the JSON or shows a toast.
 */
package com.torvitra.android.petroleum;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.torvitra.android.petroleum.utils.CallBackListener;
import com.torvitra.android.petroleum.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SherlockActivity implements CallBackListener {
	/**
	 * Private preferences read in onCreate; they hold the "firststart" flag.
	 */
	SharedPreferences settings;
	/**
	 * Intro pager; it only gets an adapter and a page listener on first start.
	 */
	ViewPager myPager;
	RelativeLayout content_Petrol;
	RelativeLayout wrap_viewpager;

	/**
	 * Hides the intro wrapper and reveals the main content, each with a slide animation. It needs
	 * onCreate to have assigned both layout fields first, or it throws a NullPointerException.
	 */
	public void btnSkipStart(View btnskipstart)
	{
		Animation slideIn=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		Animation slideOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
		//scrollLeft
		wrap_viewpager.setAnimation(slideOut);
		wrap_viewpager.setVisibility(View.GONE);
		//scrollright
		content_Petrol.setAnimation(slideIn);
		content_Petrol.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must be opened before the firststart check below reads it.
		settings = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		// One listener serves all six buttons and dispatches on view id; the exit button finishes
		// this activity instead of starting another.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_dictionary:
					startActivity(new Intent(MainActivity.this, DictionaryResultActivity.class));
					break;
				case R.id.btn_derrick:
					startActivity(new Intent(MainActivity.this, RigActivity.class));
					break;
				case R.id.btn_drilling:
					startActivity(new Intent(MainActivity.this, DrillingActivity.class));
					break;
				case R.id.btn_info:
					startActivity(new Intent(MainActivity.this, HelpReview.class));
					break;
				case R.id.btn_exit:
					finish();
					break;
				case R.id.btn_iran_spe:
					startActivity(new Intent(MainActivity.this, IranSPEActivity.class));
					break;
				}
			}
		};
		
		findViewById(R.id.btn_dictionary).setOnClickListener(listener);
		findViewById(R.id.btn_derrick).setOnClickListener(listener);
		findViewById(R.id.btn_info).setOnClickListener(listener);
		findViewById(R.id.btn_drilling).setOnClickListener(listener);
		findViewById(R.id.btn_iran_spe).setOnClickListener(listener);
		findViewById(R.id.btn_exit).setOnClickListener(listener);

		// These lookups must come before the firststart block, which uses all three fields.
		content_Petrol = (RelativeLayout) findViewById(R.id.contentPetrol);
		wrap_viewpager = (RelativeLayout) findViewById(R.id.wrapViewPager);
		myPager = (ViewPager) findViewById(R.id.viewpager_layout);

		// The default of true makes a fresh install, which has no stored key, count as a first
		// start.
		if (settings.getBoolean("firststart", true)) {
			content_Petrol.setVisibility(View.GONE);
			myPager.setAdapter(new MyPagerAdapter());
			myPager.setCurrentItem(0);
			setTab();
			wrap_viewpager.setVisibility(View.VISIBLE);

			// commit() writes synchronously, so later launches read false and skip the intro.
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("firststart", false);
			editor.commit();
		}
		
		Utils.overrideFonts(this, findViewById(android.R.id.content));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds an always-shown search item whose action view is an EditText layout that can
		// collapse back into the icon.
		final MenuItem searchWidgetItem = menu.add("Search")
				.setIcon(R.drawable.ic_action_search)
				.setActionView(R.layout.collapsible_edittext)
				.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		final EditText searchBar = (EditText) searchWidgetItem.getActionView().findViewById(R.id.etSearch);

		searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action is consumed; any other action returns false so
				// default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					performSearch(v.getText().toString());
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Collapsing and clearing the field makes the next expansion start empty, with
					// the keyboard already hidden.
					searchWidgetItem.collapseActionView();
					v.setText("");
					handled = true;
				}
				return handled;
			}
		});
		return true;
	}

	/**
	 * A null reply and a reply whose "r" is 0 give the same toast. Any other "r" opens
	 * DictionaryResultActivity with the whole JSON passed as the "JSON" string extra.
	 */
	@Override
	public void onServerResponse(JSONObject json) {
		if (json == null)
			Toast.makeText(this, "جستجو نتیجه ای در بر نداشت", Toast.LENGTH_SHORT).show();
		else {
			try {
				// For example, {"r":3,...} opens results and {"r":0} shows the toast. A missing or
				// non-integer "r" throws JSONException, which is only printed, so nothing is
				// shown.
				if (json.getInt("r") != 0) {
					Intent i = new Intent(this, DictionaryResultActivity.class);
					i.putExtra("JSON", json.toString());
					Log.d("JSON", json.toString());
					startActivity(i);
				} else
					Toast.makeText(this, "جستجو نتیجه ای در بر نداشت", Toast.LENGTH_SHORT).show();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void performSearch(String word) {
		// With no network no request is made, and a long toast is shown instead.
		if (Utils.isNetworkAvailable(this))
			Utils.searchForWordOnline(word, this, this);
		else
			Toast.makeText(this, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Called only on first start, after the adapter is set; it keeps the three tab indicators in
	 * step with the selected page.
	 */
	private void setTab() {
		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Pages 0 to 2 each show one indicator and set the other two INVISIBLE, which
				// keeps their layout space. Swiping to page 1 shows only second_tab, while any
				// other position leaves the indicators unchanged.
				switch (position) {
				case 0:
					findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
					break;

				case 1:
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
					break;

				case 2:
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.third_tab).setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}
}
