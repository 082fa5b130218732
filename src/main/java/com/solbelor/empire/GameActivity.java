package com.solbelor.empire;

// PLACEHOLDER
public class GameActivity extends com.solbelor.age.framework.AbsGameActivity {
}
