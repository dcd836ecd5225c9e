package com.bramerel.effect.collection;

import android.app.Activity;

/**
 * Base activity of the app's screens; they use only Activity's own members through it.
 */
public class MActivity extends Activity {
}
