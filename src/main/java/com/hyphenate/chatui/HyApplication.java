/*
 * Keeps the Application and its context in statics for app-wide access; onCreate must run first
 * with the Application, and it also initializes HyHelper with that context.
 */
package com.hyphenate.chatui;

import android.app.Application;
import android.content.Context;

public class HyApplication {
	public static Context applicationContext;
	private static Application instance;
	public static String currentUserNick = "";
	// login user name
	public final String PREF_USERNAME = "username";

	public static void onCreate(Application application) {
		applicationContext = application;
		instance = application;
		HyHelper.getInstance().init(applicationContext);
	}

	public static Application getInstance() {
		return instance;
	}

}
