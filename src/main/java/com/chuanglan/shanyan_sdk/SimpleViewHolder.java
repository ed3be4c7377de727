/*
 * A package-private BaseViewHolder subclass that adds nothing and only passes its bridge to the
 * superclass.
 */
package com.chuanglan.shanyan_sdk;

class SimpleViewHolder extends BaseViewHolder {

  public SimpleViewHolder(HostViewParent bridge) {
    super(bridge);
  }
}
