package com.chuanglan.shanyan_sdk;

/** Data of a footer row of com.dortania.widget.adapter.SlideAdapter, handed to its bind method. */
public class FooterData {
}
