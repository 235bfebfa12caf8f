package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.view.View;

/**
 * Base of the chat screens. Layouts point their back buttons at back(View) with android:onClick.
 */
public class BaseActivity extends Activity {

    public void back(View view) {
        finish();
    }
}
