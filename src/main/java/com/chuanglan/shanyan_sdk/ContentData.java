package com.chuanglan.shanyan_sdk;

/** Data of a content row of com.dortania.widget.adapter.SlideAdapter, handed to its bind method. */
public class ContentData {
}
