/*
 * Holds one raw resource id, for a file that code reads as a byte stream through openRawResource.
 */
package com.dortania.consumer;

public final class R$raw {
  public static final int environment_config = 0x7f100000;

  private R$raw() {}
}
