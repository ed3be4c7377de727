/*
 * Looks a key template up by name in the shared registry map and turns an absent name into a
 * GeneralSecurityException.
 */
package com.chuanglan.shanyan_sdk;

import java.security.GeneralSecurityException;

public final class KeyTemplates {

  public static KeyTemplate getTemplate(String name) throws GeneralSecurityException {
    KeyTemplate template = KeyTemplateRegistry.getTemplates().get(name);
    if (template != null) {
      return template;
    }
    throw new GeneralSecurityException("cannot find key template: " + name);
  }

}
