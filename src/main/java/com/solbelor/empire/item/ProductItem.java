package com.solbelor.empire.item;

// PLACEHOLDER
public class ProductItem {
}
