package com.solbelor.age.framework.scene;

// PLACEHOLDER
public abstract class AbsScene {
}
