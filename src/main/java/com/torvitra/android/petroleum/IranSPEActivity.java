/*
 * An activity with no code of its own; all behaviour is SherlockActivity's.
 */
package com.torvitra.android.petroleum;

import com.actionbarsherlock.app.SherlockActivity;

public class IranSPEActivity extends SherlockActivity {
}
