package com.solbelor.empire;

// PLACEHOLDER
public class StoryActivity extends android.app.Activity {
}
