package com.xindatong.android;

import android.app.Application;

/** The application: the messaging session reaches the app context through it. */
public class XindatongApplication extends Application {
}
