/*
 * Holds the app's single plurals resource id, which is read through quantity-string lookups such
 * as getQuantityString.
 */
package com.dortania.consumer;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
