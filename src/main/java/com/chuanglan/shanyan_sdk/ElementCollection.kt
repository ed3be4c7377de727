package com.chuanglan.shanyan_sdk

/**
 * A generic view on a collection of elements.
 *
 */
public interface ElementCollection : Collection<Element>, CollectionMarker
