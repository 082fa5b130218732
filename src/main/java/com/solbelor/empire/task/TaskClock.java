package com.solbelor.empire.task;

// PLACEHOLDER
public class TaskClock {
}
