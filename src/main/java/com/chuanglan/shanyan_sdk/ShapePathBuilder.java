/*
 * Records a shape outline as a list of path operations, line segments and elliptical arcs,
 * alongside a parallel list of shadow operations for Material's ShadowRenderer. Each edge updates
 * a current point and a current angle giving the direction its shadow faces. When the angle turns
 * by at most 180 degrees between edges, a zero-radius corner arc is inserted so the shadow wraps
 * that corner. applyToPath replays the geometry into an android Path. createShadow closes the last
 * turn and snapshots the shadow list. reset or resetState clears both lists before reuse.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;
import java.util.List;

public class ShapePathBuilder {
    private final List<PathOp> pathOps = new ArrayList<>();
    private final List<ShadowOp> shadowOps = new ArrayList<>();

    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float currentX;
    @Deprecated
    public float currentY;
    /**
     * currentAngle is the shadow direction of the latest edge in degrees; endAngle is the
     * direction the outline must finish at, which createShadow turns to.
     */
    @Deprecated
    public float currentAngle;
    @Deprecated
    public float endAngle;

    private boolean closed;

    public ShapePathBuilder(){
        // A fresh builder starts at the origin facing 270 degrees, with an end angle of 270.
        reset(0, 0);
    }

    private void addArcTo(float currentAngle){
        // Equal angles mean no turn, so no corner is needed.
        if (getCurrentAngle() == currentAngle) {
            return;
        }
        // The turn from the current angle, e.g. 270 to 0 gives (0 - 270 + 360) % 360 = 90 and adds
        // a corner, while 270 to 180 gives 270, which is over 180, so nothing is added and
        // currentAngle stays unchanged.
        float sweepAngle = (currentAngle - getCurrentAngle() + 360) % 360;
        if (sweepAngle > 180) {
            return;
        }
        // The arc's bounding box is a single point at the current position, which gives a corner
        // shadow with no radius.
        ArcPath arcPath = new ArcPath(
                getCurrentX(), getCurrentY(), getCurrentX(), getCurrentY());
        arcPath.setStartAngle(getCurrentAngle());
        arcPath.setSweepAngle(sweepAngle);
        this.shadowOps.add(new ArcShadowOp(arcPath));
        setCurrentAngle(currentAngle);
    }

    /**
     * The corner is added before the edge's own shadow so the shadow list follows the outline
     * order; afterwards the angle becomes the edge's end direction.
     */
    private void addOperation(ShadowOp operation, float startAngle, float endAngle) {
        addArcTo(startAngle);
        shadowOps.add(operation);
        setCurrentAngle(endAngle);
    }

    private float getCurrentAngle() {
        return currentAngle;
    }

    private float getEndAngle() {
        return endAngle;
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    private void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    private void setCurrentX(float currentX) {
        this.currentX = currentX;
    }


    private void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    private void setStartX(float startX) {
        this.startX = startX;
    }

    private void setStartY(float startY) {
        this.startY = startY;
    }

    public void addArc(float left, float top, float right, float bottom,
                       float startAngle, float sweepAngle){
        ArcPath arcPath = new ArcPath(left, top, right, bottom);
        arcPath.setStartAngle(startAngle);
        arcPath.setSweepAngle(sweepAngle);
        this.pathOps.add(arcPath);

        ArcShadowOp operation = new ArcShadowOp(arcPath);
        float endAngle = startAngle + sweepAngle;
        // A negative sweep runs the other way round the ellipse, so the shadow faces the opposite
        // side and both angles are turned by 180, e.g. start 0 and sweep -90 give shadow angles
        // 180 and 90.
        boolean drawShadow = sweepAngle < 0;
        addOperation(operation, drawShadow ? (startAngle + 180) % 360 : startAngle,
                drawShadow ? (endAngle + 180) % 360 : endAngle);

        // The new current point is where endAngle meets the ellipse inscribed in the bounds, e.g.
        // bounds 0,0,100,100 with endAngle 90 give (50 + 50*cos 90, 50 + 50*sin 90) = (50, 100).
        float cX = (left + right) * 0.5f
                + (right - left) / 2.0f * (float) Math.cos(Math.toRadians(endAngle));
        float cY = (top + bottom) * 0.5f
                + (bottom - top) / 2.0f * (float) Math.sin(Math.toRadians(endAngle));
        setCurrentX(cX);
        setCurrentY(cY);
    }

    public void applyToPath(Matrix transform, Path path) {
        // Operations are applied in insertion order, so the path follows the order in which edges
        // were added.
        for (int i = 0, size = pathOps.size(); i < size; ++i) {
            pathOps.get(i).applyToPath(transform, path);
        }
    }

    boolean isClosed(){
        return closed;
    }

    ShadowOp createShadow(final Matrix transform) {
        // This appends a corner up to endAngle and moves currentAngle, so it changes the builder;
        // a second call with no new edges adds nothing more.
        addArcTo(getEndAngle());
        // The transform and the list are copied, so later edits or a reset of the builder do not
        // change what the returned op draws; the op ignores the matrix given to draw and uses this
        // copy.
        final Matrix shadowMatrix = new Matrix(transform);
        final List<ShadowOp> ops = new ArrayList<>(shadowOps);
        return new ShadowOp() {
            @Override
            public void draw(Matrix currentMatrix, ShadowRenderer renderer, int shadowElevation,
                             Canvas canvas) {
                for (int i = 0, size = ops.size(); i < size; i++) {
                    ops.get(i).draw(shadowMatrix, renderer, shadowElevation, canvas);
                }
            }
        };
    }

    float getCurrentX(){
        return currentX;
    }

    float getCurrentY(){
        return currentY;
    }

    float getStartX(){
        return startX;
    }

    float getStartY(){
        return startY;
    }

    public void lineTo(float x, float y){
        LinePath line = new LinePath();
        line.endX = x;
        line.endY = y;
        this.pathOps.add(line);

        // The shadow op must be built before the current point moves, because it takes the current
        // position as the segment's start.
        LineShadowOp operation = new LineShadowOp(line, getCurrentX(), getCurrentY());
        // The segment angle plus 270 is the direction the shadow faces, used as both start and end
        // since a straight edge does not turn, e.g. a 45-degree segment gives 315.
        addOperation(operation, operation.getAngle() + 270f, operation.getAngle() + 270f);
        setCurrentX(x);
        setCurrentY(y);
    }

    public void reset(float startX, float startY){
        resetState(startX, startY, 270, 0);
    }

    public void resetState(float startX, float startY, float startAngle, float sweepAngle){
        setStartX(startX);
        setStartY(startY);
        setCurrentX(startX);
        setCurrentY(startY);
        setCurrentAngle(startAngle);
        // endAngle is reduced modulo 360, while currentAngle keeps the value given.
        setEndAngle((startAngle + sweepAngle) % 360);
        // Clearing the lists discards earlier edges; ops already returned by createShadow keep
        // their own copy of the list.
        this.pathOps.clear();
        this.shadowOps.clear();
        this.closed = false;
    }

    public static class ArcPath extends PathOp {

        /**
         * One rectangle shared by all ArcPath instances saves an allocation per call.
         */
        private static final RectF rectCache = new RectF();

        @Deprecated
        public float left, top, right, bottom, startAngle, sweepAngle;

        public ArcPath(float left, float top, float right, float bottom){
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
        }

        private float getBottom() {
            return bottom;
        }

        private float getLeft() {
            return left;
        }

        private float getRight() {
            return right;
        }

        private float getStartAngle() {
            return startAngle;
        }

        private float getSweepAngle() {
            return sweepAngle;
        }

        private float getTop() {
            return top;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        private void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        private void setTop(float top) {
            this.top = top;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            // The op's own matrix receives the inverse transform, so the path is taken back to
            // local coordinates, the arc is added there, and the transform is reapplied; the
            // path's existing content makes the same round trip.
            Matrix inverse = matrix;
            transform.invert(inverse);
            path.transform(inverse);
            rectCache.set(getLeft(), getTop(), getRight(), getBottom());
            // forceMoveTo false joins the arc to the path's last point with a line instead of
            // starting a new contour.
            path.arcTo(rectCache, getStartAngle(), getSweepAngle(), false);
            path.transform(transform);
        }
    }

    public static class LinePath extends PathOp {

        private float endX, endY;

        @Override
        public void applyToPath(Matrix transform, Path path) {
            Matrix inverse = matrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(endX, endY);
            path.transform(transform);
        }
    }

    public abstract static class PathOp {
        protected final Matrix matrix = new Matrix();
        public abstract void applyToPath(Matrix transform, Path path);
    }

    static class ArcShadowOp extends ShadowOp {

        private final ArcPath arc;

        public ArcShadowOp(ArcPath arc){
            this.arc = arc;
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
            final float startAngle = arc.getStartAngle();
            final float sweepAngle = arc.getSweepAngle();
            shadowRenderer.drawCornerShadow(
                    canvas,
                    matrix,
                    new RectF(arc.getLeft(), arc.getTop(), arc.getRight(), arc.getBottom()),
                    i,
                    startAngle,
                    sweepAngle);
        }
    }

    static class LineShadowOp extends ShadowOp {

        private final LinePath line;
        private final float startX;
        private final float startY;

        public LineShadowOp(LinePath line, float startX, float startY){
            this.line = line;
            this.startX = startX;
            this.startY = startY;
        }


        @Override
        public void draw(Matrix matrix, ShadowRenderer renderer, int i, Canvas canvas) {
            final float deltaY = line.endY - startY;
            final float deltaX = line.endX - startX;
            // The edge is laid out along the x axis at its true length, e.g. from (0,0) to (3,4)
            // the rectangle runs from 0 to 5, and the matrix then moves it to the start point and
            // rotates it by getAngle.
            RectF rect = new RectF(0,0,(float)Math.hypot(deltaY, deltaX), 0);

            // The op's own matrix is overwritten on each draw instead of allocating a new one.
            this.matrix.set(matrix);
            this.matrix.preTranslate(startX, startY);
            this.matrix.preRotate(getAngle());
            renderer.drawEdgeShadow(canvas, this.matrix, rect, i);
        }

        float getAngle(){
            // atan keeps the result within -90..90 degrees; for a vertical segment the float
            // quotient is infinite, giving 90 or -90.
            return (float)Math.toDegrees(Math.atan((line.endY - startY) / (line.endX - startX)));
        }
    }

    abstract static class ShadowOp {

        /**
         * Shared identity matrix handed to draw by drawWithIdentity.
         */
        static final Matrix IDENTITY = new Matrix();
        final Matrix matrix = new Matrix();

        public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas);

        public final void drawWithIdentity(ShadowRenderer shadowRenderer, int i, Canvas canvas) {
            draw(IDENTITY, shadowRenderer, i, canvas);
        }
    }
}
