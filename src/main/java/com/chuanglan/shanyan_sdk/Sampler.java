package com.chuanglan.shanyan_sdk;

/** Takes one performance sample (MemorySampler: the growth in used memory). */
public interface Sampler {
    SampleResult sampleMemory();
}
