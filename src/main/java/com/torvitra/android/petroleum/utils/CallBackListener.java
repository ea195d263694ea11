package com.torvitra.android.petroleum.utils;

import org.json.JSONObject;

/*
 * this interface helps to communicate between background process and UI
 */
public interface CallBackListener {
	/**
	 * json may be null when no result is available; implementers must handle that.
	 */
	public void onServerResponse(JSONObject json);
}
