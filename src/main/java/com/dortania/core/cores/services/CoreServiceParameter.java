package com.dortania.core.cores.services;

/**
 * Base of the app's request-parameter builders (static methods building the request maps).
 */
public class CoreServiceParameter {
}
