package com.chuanglan.shanyan_sdk;

/** Data of a slide (menu) row of com.dortania.widget.adapter.SlideAdapter, handed to its bind method. */
public class SlideData {
}
