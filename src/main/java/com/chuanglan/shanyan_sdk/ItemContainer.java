/*
 * Holds a private list of Item that starts out empty.
 */
package com.chuanglan.shanyan_sdk;

import java.util.ArrayList;

public class ItemContainer {
    private ArrayList<Item> items = new ArrayList<>();

}
