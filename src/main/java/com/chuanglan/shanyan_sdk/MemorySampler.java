/*
 * Reports how much used memory grew since the previous call, in KB rounded up, with a formatted
 * label whenever the growth is nonzero.
 */
package com.chuanglan.shanyan_sdk;

public class MemorySampler implements Sampler {
    private long lastSampleTime = -1L;

    @Override
    public SampleResult sampleMemory() {
        long curSampleTime = MemoryMonitor.getInstance().getUsedMemory();
        // The first call has no baseline and reports 0. A drop in memory is also reported as 0.
        long deltaMemory = this.lastSampleTime < 0L ? 0L : curSampleTime - this.lastSampleTime;
        if (deltaMemory < 0L) {
            deltaMemory = 0L;
        }

        this.lastSampleTime = curSampleTime;
        return deltaMemory == 0L ? SampleResult.create((float) Math.ceil((double) ((float) deltaMemory / 1024.0F)),  null) : SampleResult.create((float) Math.ceil((double) ((float) deltaMemory / 1024.0F)), FormatUtils.format(deltaMemory));
    }
}
