/*
 * Collects up to ten keyframes, each an integer time with three float values and a wave type.
 * build sorts them by time, drops repeated times, scales the times by 0.01 and hands them to
 * Curve.create. waveform maps a phase to one of several periodic shapes, chosen by the highest
 * type added. KeySorter keeps each time paired with its value row while sorting.
 */
package com.chuanglan.shanyan_sdk;

import java.text.DecimalFormat;

public abstract class WaveformCurve {
  protected float[] scratch;
  protected static float TWO_PI = (float)(Math.PI*2);
  protected float[][] values;
  protected int[] times;
  protected int pointCount;
  protected String name;
  protected Curve curve;
  protected int waveType = 0;
  protected long startTime;
  protected boolean ready = false;
  protected float lastOutput = Float.NaN;

  public WaveformCurve() {
    // Fixed capacity of ten points; an eleventh addPoint throws ArrayIndexOutOfBoundsException.
    times = new int[10];
    values = new float[10][3];
    scratch = new float[3];

  }

  protected float waveform(float phase) {
    switch (waveType) {
      case 3: { // saw

        // Saw wave: phase 0 gives 0, phase 0.25 gives 0.5 and phase 0.5 gives -1.
        return (1 + phase * 2) % 2 - 1;
      }
      case 4: { // reverse saw
        return 1 - ((1 + phase * 2) % 2);
      }
      case 1: { // square
        // Gives the sign of the phase, so phase 0 gives 0.
        return Math.signum(TWO_PI * phase);
      }
      case 2: {
        return 1 - Math.abs(phase);
      }
      case 5: { // cosine
        return (float) (Math.cos(TWO_PI * phase));
      }
      case 6: { // bounce
        // Bounce: phase 0 gives x = -1 and output 0, while phase 0.25 gives x = 0 and output 1.
        float x = 1 - Math.abs(4 * phase % 4 - 2);
        return 1 - x * x;
      }

    }

    // Type 0 and any unknown type fall back to a sine.
    return (float) (Math.sin(TWO_PI * phase));
  }

  public void addPoint(int time, float a, float b, int type, float c) {

    times[pointCount] = time;
    float[] array = values[pointCount];
    array[0] = a;
    array[1] = b;
    array[2] = c;
    // The type only grows: adding type 5 and then type 2 leaves 5.
    waveType = Math.max(waveType,type);
    pointCount++;
  }

  protected void setStartTime(long time) {
    startTime = time;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void build(int curveType) {
    if (pointCount == 0) {
      System.err.println("Error no points added to " + name);
      return;
    }
    KeySorter.sort(times, values, 0, pointCount - 1);

    // Counts the distinct times in the sorted array, so {0, 50, 50, 100} gives 3.
    int count = 1;
    for (int i = 1; i < pointCount; i++) {
      if (times[i] != times[i - 1]) {
        count++;
      }
    }
    double[] t= new double[count];
    double[][] y = new double[count][3];
    int k = 0;
    for (int i = 0; i < pointCount; i++) {
      // Keeps the first entry of each run of equal times; the sort is not stable, so which
      // duplicate survives is not tied to insertion order. The example above becomes t = {0, 0.5,
      // 1.0}.
      if (!(i > 0 && times[i] == times[i - 1])) {
        t[k] = times[i]*0.01;
        y[k][0] = values[i][0];
        y[k][1] = values[i][1];
        y[k][2] = values[i][2];
        k++;
      }
    }
    curve = Curve.create(curveType,t,y);

  }

  public String toString() {
    String str = name;
    DecimalFormat decimalFormat = new DecimalFormat("##.##");

    for (int i = 0; i < pointCount; i++) {
      str += "[" + times[i] + " , " + decimalFormat.format(values[i][0]) + " " + decimalFormat.format(values[i][1]) + " " + decimalFormat.format(values[i][2]) + "] ";
    }
    return str;
  }


  static protected class KeySorter {
    static void sort(int[] t, float[][] yset, int start, int end) {
      // Uses an explicit stack instead of recursion; start and end are pushed in pairs so that
      // each pop yields start and then end.
      int[] stack = new int[t.length + 10];
      int count = 0;

      stack[count++] = end;
      stack[count++] = start;

      while (count > 0) {
        int a = stack[--count];
        int b = stack[--count];
        if (a < b) {
          int p = partition(t, yset, a, b);

          // Pushes the left range (a, p-1) and the right range (p+1, b); ranges with fewer than
          // two items are dropped when popped.
          stack[count++] = p - 1;
          stack[count++] = a;
          stack[count++] = b;
          stack[count++] = p + 1;
        }
      }
    }

    private static int partition(int[] x, float[][] yset, int start, int end) {
      // Lomuto partition around the last element, returning that element's final index with
      // smaller-or-equal keys to its left.
      int x_pivot = x[end];
      int i = (start);
      int j;
      for (j = start; j < end; j++) {
        if (x[j] <= x_pivot) {
          swap(x, yset, (i), (j));
          i++;
        }
      }
      swap(x, yset, (i), (end));
      return i;
    }

    private static void swap(int[] x, float[][] yset, int i, int end) {
      int temp = x[i];
      x[i] = x[end];
      x[end] = temp;

      // Swaps whole value rows so each time stays with its values.
      float[] temp2 = yset[i];
      yset[i] = yset[end];
      yset[end] = temp2;
    }

  }
}
