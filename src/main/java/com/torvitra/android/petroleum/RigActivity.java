package com.torvitra.android.petroleum;

import com.actionbarsherlock.app.SherlockActivity;

// Like the other screens, it shows its title (manifest label) on the action bar
public class RigActivity extends SherlockActivity {
}
