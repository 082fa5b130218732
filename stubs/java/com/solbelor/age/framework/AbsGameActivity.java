package com.solbelor.age.framework;

// PLACEHOLDER
public abstract class AbsGameActivity extends android.app.Activity {
}
