package com.solbelor.empire;

// PLACEHOLDER
public class LoadingActivity extends android.app.Activity {
}
