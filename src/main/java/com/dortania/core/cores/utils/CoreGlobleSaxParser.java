package com.dortania.core.cores.utils;

/**
 * The XML parser service CoreENVConfig can hold (setSaxParseService); the app sets none.
 */
public class CoreGlobleSaxParser {
}
