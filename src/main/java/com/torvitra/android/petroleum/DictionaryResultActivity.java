/*
 * Builds the whole screen from a single TextView. It keeps the search hint unless the intent's
 * JSON parses fully; if it does, each result word goes on its own line, followed by its
 * definitions indented with "  - ".
 */
package com.torvitra.android.petroleum;

import java.util.ArrayList;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Lists the words of the search reply in extra "JSON", else tells how to search
public class DictionaryResultActivity extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.search_hint);
		String json = getIntent().getStringExtra("JSON");
		if (json != null)
			try {
				// A missing "result", "OriginalWord" or "Definition" key throws JSONException, so
				// the setText below is skipped and the hint stays.
				JSONArray result = new JSONObject(json).getJSONArray("result");
				StringBuilder list = new StringBuilder();
				for (int i = 0; i < result.length(); i++) {
					WordDef word = new WordDef();
					word.setOriginalWord(result.getJSONObject(i).getString("OriginalWord"));
					word.setDefinition(new ArrayList<String>());
					JSONArray definitions = result.getJSONObject(i).getJSONArray("Definition");
					for (int j = 0; j < definitions.length(); j++)
						word.getDefinition().add(definitions.getString(j));
					list.append(word.getOriginalWord()).append('\n');
					for (String definition : word.getDefinition())
						list.append("  - ").append(definition).append('\n');
				}
				// An empty result array replaces the hint with empty text, so the screen is blank.
				text.setText(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		setContentView(text);
	}
}
