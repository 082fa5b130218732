package com.solbelor.age.animation;

// PLACEHOLDER
public class AnimatedSprite {
}
