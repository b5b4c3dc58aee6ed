package com.elderex.j1yungame.activity;

import android.app.Activity;

/**
 * Common base of the app's screens. The screens override the lifecycle methods themselves.
 */
public class BaseActivity extends Activity {
}
