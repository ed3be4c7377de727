/*
 * Static helpers for drawing geometry: trimming a Path to a start/end/offset window, building
 * cubic or straight segments, reading a matrix's scale and the screen density, closing streams,
 * hashing four floats and comparing ordered triples. The trim helpers share static PathMeasure and
 * Path scratch objects, so trim calls must run one at a time.
 */
package com.chuanglan.shanyan_sdk;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.io.Closeable;

public final class PathUtils {
  /**
   * Scratch objects reused by every applyTrimPath call; segmentPath holds the main piece and
   * extraSegmentPath the wrapped piece.
   */
  private static final PathMeasure pathMeasure = new PathMeasure();
  private static final Path segmentPath = new Path();
  private static final Path extraSegmentPath = new Path();

  /**
   * Applies start/end/offset to a Path.
   *
   * <p>The result is written back into {@code path}.
   */
  public static void applyTrimPath(Path path, float startValue, float endValue, float offsetValue) {
    TraceSection.begin("applyTrimPathIfNeeded");
    pathMeasure.setPath(path, false);
    float pathLength = pathMeasure.getLength();
    if (startValue == 1f && endValue == 0f) {
      // If the trim path start and end values are both 1 and 0 respectively,
      // there is nothing to modify.
      TraceSection.end("applyTrimPathIfNeeded");
      return;
    }

    // A path shorter than one unit, or a window within 0.01 of the full length, is left as it is.
    if (pathLength < 1f || Math.abs(endValue - startValue - 1) < .01) {
      TraceSection.end("applyTrimPathIfNeeded");
      return;
    }

    // Fractions become distances and are put in order: length 100, start 0.8, end 0.2 and offset 0
    // give newStart 20 and newEnd 80.
    float start = startValue * pathLength;
    float end = endValue * pathLength;
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);
    float offset = offsetValue * pathLength;
    newStart += offset;
    newEnd += offset;

    // If the trim path has rotated around the path, we want to shift it back into range.
    if (newStart >= pathLength && newEnd >= pathLength) {
      newStart = MiscUtils.floorMod(newStart, pathLength);
      newEnd = MiscUtils.floorMod(newEnd, pathLength);
    }

    // A negative offset wraps forward. With length 100, start 0, end 0.5 and offset -0.2 the
    // positions are -20 and 30, and newStart becomes 80.
    if (newStart < 0) {
      newStart = MiscUtils.floorMod(newStart, pathLength);
    }
    if (newEnd < 0) {
      newEnd = MiscUtils.floorMod(newEnd, pathLength);
    }

    // If the start and end points are the same, we can't return a point because no point is
    // actually within the trim (0% length) and the Path has nothing to show.
    if (newStart == newEnd) {
      path.reset();
      TraceSection.end("applyTrimPathIfNeeded");
      return;
    }

    // When the window crosses the path's origin, start goes negative again: 80 and 30 become -20
    // and 30, drawn as 0..30 plus 80..100 by the else branch below.
    if (newStart >= newEnd) {
      newStart -= pathLength;
    }
    segmentPath.reset();
    pathMeasure.getSegment(newStart, newEnd, segmentPath, true);
    // Window past the end: length 100, start 0.2, end 0.8 and offset 0.5 give 70 and 130.
    // getSegment clamps to 70..100, and the extra piece adds 0..30.
    if (newEnd > pathLength) {
      extraSegmentPath.reset();
      pathMeasure.getSegment(0, newEnd % pathLength, extraSegmentPath, true);
      segmentPath.addPath(extraSegmentPath);
    } else if (newStart < 0) {
      extraSegmentPath.reset();
      pathMeasure.getSegment(newStart + pathLength, pathLength, extraSegmentPath, true);
      segmentPath.addPath(extraSegmentPath);
    }
    path.set(segmentPath);
    TraceSection.end("applyTrimPathIfNeeded");
  }

  /**
   * Start and end are percentages, and offset is divided by 360, so an offset of 360 shifts by one
   * full path length. A null content leaves the path unchanged.
   */
  public static void applyTrimPathFromContent(Path path, TrimPathContent trimPathContent) {
    if (trimPathContent == null) {
      return;
    }
    applyTrimPath(
        path,
        trimPathContent.getStart().getValue() / 100f,
        trimPathContent.getEnd().getValue() / 100f,
        trimPathContent.getOffset().getValue() / 360f);
  }

  /**
   * Null is a no-op; runtime exceptions from close propagate, while checked ones are swallowed.
   */
  public static void closeQuietly(Closeable c) {
    if (c == null) {
      return;
    }
    try {
      c.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * Control points are offsets relative to their own anchor. If either is null, or both have zero
   * length, the segment is a straight line.
   */
  public static Path createCubicPath(
      PointF vertexPoint, PointF startControl, PointF endPoint, PointF endControl) {
    Path path = new Path();
    path.moveTo(vertexPoint.x, vertexPoint.y);
    if (startControl != null
        && endControl != null
        && (startControl.length() != 0 || endControl.length() != 0)) {
      path.cubicTo(
          vertexPoint.x + startControl.x,
          vertexPoint.y + startControl.y,
          endPoint.x + endControl.x,
          endPoint.y + endControl.y,
          endPoint.x,
          endPoint.y);
    } else {
      path.lineTo(endPoint.x, endPoint.y);
    }
    return path;
  }

  private static final float[] matrixPointsBuffer = new float[4];

  private static final float sqrtTwo = (float) Math.sqrt(2);

  private static float screenDensity = -1f;

  /**
   * Density is read once and cached; -1 marks it as not yet read.
   */
  public static float dpScale() {
    if (screenDensity == -1f) {
      screenDensity = Resources.getSystem().getDisplayMetrics().density;
    }
    return screenDensity;
  }

  public static float getScale(Matrix matrix) {
    matrixPointsBuffer[0] = 0;
    matrixPointsBuffer[1] = 0;
    // A vector of length 2; half its mapped length is the matrix's scale.
    matrixPointsBuffer[2] = sqrtTwo;
    matrixPointsBuffer[3] = sqrtTwo;
    // Subtracting the mapped origin cancels translation. A uniform scale of 3 maps the tip to
    // (3√2, 3√2), whose distance of 6 halves to 3.
    matrix.mapPoints(matrixPointsBuffer);
    return (float) Math.hypot(
        matrixPointsBuffer[2] - matrixPointsBuffer[0],
        matrixPointsBuffer[3] - matrixPointsBuffer[1]) / 2f;
  }

  /**
   * Zero components are skipped and each product is truncated to int. For example, a=2 with the
   * rest zero gives (int)(31*17*2)=1054, and all zeros give 17.
   */
  public static int computeHash(float a, float b, float c, float d) {
    int result = 17;
    if (a != 0) {
      result = (int) (31 * result * a);
    }
    if (b != 0) {
      result = (int) (31 * result * b);
    }
    if (c != 0) {
      result = (int) (31 * result * c);
    }
    if (d != 0) {
      result = (int) (31 * result * d);
    }
    return result;
  }

  /**
   * Return true if (majorN, minorN, patchN) &gt;= (majorO, minorO, patchO). Else return false.
   */
  public static boolean isTupleAtLeast(
      int majorN, int minorN, int patchN, int majorO, int minorO, int patchO) {
    // For example, (1,2,0) against (1,1,9) is decided true at the minor step, and equal tuples
    // return true.
    if (majorN < majorO) return false;
    else if (majorN > majorO) return true;
    else {
      if (minorN < minorO) return false;
      else if (minorN > minorO) return true;
      else {
        if (patchN < patchO) return false;
        else return true;
      }
    }
  }
}
