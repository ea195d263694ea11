/*
 * Holds a single public title string set by the constructor.
 */
package com.torvitra.android.petroleum.drawer;

public class Category{
	public String mTitle;
	public Category(String title) {
		mTitle = title;
	}
}
