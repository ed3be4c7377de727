package com.dortania.core;

/**
 * Binding variable ids of the core module's layouts; the same ids as the app's mapper
 * (_all 0, model 1, select 2, viewModel 3).
 */
public class BR {
    public static final int _all = 0;

    public static final int model = 1;
}
