/*
 * Robolectric tests drive MainActivity through its intro pager, home buttons and action-bar
 * search. A separate JVM runs stubs/SearchServer.java for the whole class, so searches get real
 * HTTP replies. Each test gets a fresh activity from the field initializer. The helpers find views
 * by text, open the screen that was started, and read visibility.
 */
package com.torvitra.android.petroleum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static Process server;
	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@BeforeClass
	public static void startStubServer() throws Exception {
		// Uses the single-file source launcher of the JVM running the tests; the relative path
		// means tests must run from the project folder.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SearchServer.java").start();
		// read() blocks until the server prints its first byte, so no search runs before it binds;
		// the rest of its output is never read.
		server.getInputStream().read(); // it prints a line once it listens
	}

	@AfterClass
	public static void stopStubServer() {
		server.destroy();
	}

	// The first shown view of a with text or content description t; fails when there is none
	static View find(Activity a, String t) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// get(0) throws when nothing matches, which is how callers assert that a text is shown.
		return found.get(0);
	}

	Activity next() throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity consumes the intent and gives null when none was started, which
		// makes getComponent throw. Passing the same intent lets extras such as "JSON" reach the
		// new screen.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	int shown(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void startSetsAppFontOnButtons() {
		TextView exit = (TextView) activity.findViewById(R.id.btn_exit);
		assertEquals("fonts/DejaVuSans.ttf", shadowOf(exit.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void firstStartShowsIntroOnce() {
		assertEquals(View.GONE, shown(R.id.contentPetrol));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_layout);
		assertEquals(3, pager.getAdapter().getCount());
		// Page 2 is the last of three; the first indicator becomes INVISIBLE, not GONE.
		pager.setCurrentItem(2);
		assertEquals(View.INVISIBLE, shown(R.id.first_tab));
		assertEquals(View.VISIBLE, shown(R.id.third_tab));
		// A second MainActivity in the same test must skip the intro, so the first-start state
		// outlives the activity instance.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, shown(R.id.wrapViewPager));
	}

	@Test
	public void skipButtonShowsHomeContent() {
		find(activity, "رد کردن").performClick();
		assertEquals(View.GONE, shown(R.id.wrapViewPager));
		assertEquals(View.VISIBLE, shown(R.id.contentPetrol));
	}

	// Each button opens its screen, which shows its title (the dictionary: how to search)
	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		int[] buttons = { R.id.btn_dictionary, R.id.btn_derrick, R.id.btn_drilling, R.id.btn_info, R.id.btn_iran_spe };
		String[] texts = { "واژه را از نوار بالا جستجو کنید", "دکل حفاری", "حفاری", "راهنما", "انجمن مهندسان نفت ایران" };
		// Each click's intent is consumed by next(), so the following iteration reads only its
		// own; the dictionary screen, started without "JSON", shows the search hint.
		for (int i = 0; i < 5; i++) {
			activity.findViewById(buttons[i]).performClick();
			find(next(), texts[i]);
		}
		activity.findViewById(R.id.btn_exit).performClick();
		assertTrue(activity.isFinishing());
	}

	// Searches word from the action bar, then waits for a started screen or a toast
	void search(String word) throws Exception {
		// Idling runs pending posts so the action bar item exists before the click; the second
		// idle lets the search bar appear.
		shadowOf(Looper.getMainLooper()).idle();
		find(activity, "Search").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView bar = (TextView) activity.findViewById(R.id.etSearch);
		bar.setText(word);
		bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The search runs on a real background thread, so this polls up to 100 times at 50 ms
		// (about 5 seconds). Peeking leaves the intent for next().
		for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void searchShowsFoundWordsWithDefinitions() throws Exception {
		// Depends on stubs/words.txt holding lines whose word starts with "dr", carrying the words
		// and definitions checked below.
		search("dr");
		Activity screen = next();
		for (String text : new String[] { "Drill bit", "مته حفاری", "سرمته", "Drill pipe", "لوله حفاری" })
			find(screen, text);
	}

	@Test
	public void searchWithoutResultShowsToast() throws Exception {
		// No word starts with "xyz", so the reply has "r":0 and an empty result list.
		search("xyz");
		assertEquals("جستجو نتیجه ای در بر نداشت", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchWithoutNetworkShowsToast() throws Exception {
		// With no active network, isNetworkAvailable sees null, and the connection toast must
		// appear instead of a request.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		search("dr");
		assertEquals("خطا در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());
	}
}
