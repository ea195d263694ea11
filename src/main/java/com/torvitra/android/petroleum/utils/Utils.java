/*
 * Static helpers for the screens: apply the bundled font across a view tree, check for a connected
 * network, and fetch a word's search reply off the UI thread for a callback.
 */
package com.torvitra.android.petroleum.utils;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvitra.android.petroleum.R;

import org.json.JSONObject;

public class Utils {
	// Sets the app font on every TextView under v
	public static void overrideFonts(Context context, View v) {
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				overrideFonts(context, ((ViewGroup) v).getChildAt(i));
		else if (v instanceof TextView)
			((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf"));
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as offline, just like a network that exists
		// but is not connected.
		return info != null && info.isConnected();
	}

	// The server's reply, or null when there is none usable, goes to listener on the UI thread
	public static void searchForWordOnline(final String word, final Context context, final CallBackListener listener) {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... params) {
				try {
					// The UTF-8 encoded word is appended directly, so search_url must end where
					// the word belongs, for example with "word=".
					URL url = new URL(context.getString(R.string.search_url) + URLEncoder.encode(word, "UTF-8"));
					// The "\\A" delimiter makes Scanner return the whole body as one token. An
					// empty body, a network error or bad JSON throws, and the catch turns that
					// into null.
					return new JSONObject(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject json) {
				listener.onServerResponse(json);
			}
		}.execute();
	}
}
