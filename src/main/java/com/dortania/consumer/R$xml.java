/*
 * Holds eight xml resource ids, 0x7f140000 to 0x7f140007, one per field in declaration order; like
 * the other R classes it carries no state or logic.
 */
package com.dortania.consumer;

public final class R$xml {
  public static final int cloud_config_parms = 0x7f140000;

  public static final int dokit_debug_provider_paths = 0x7f140001;

  public static final int dokit_network_config = 0x7f140002;

  public static final int file_paths = 0x7f140003;

  public static final int filepaths = 0x7f140004;

  public static final int image_share_filepaths = 0x7f140005;

  public static final int network_security_config = 0x7f140006;

  public static final int util_code_provider_paths = 0x7f140007;

  private R$xml() {}
}
