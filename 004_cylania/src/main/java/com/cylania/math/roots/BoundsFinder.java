/*
 * Samples an equation at equal steps over [minBound, maxBound], refines each sign change with a
 * RootFinder, and records each root together with the value of largest magnitude seen since the
 * previous root. Result holds both lists, and getBounds turns them into intervals between
 * neighbouring roots or the range ends, each carrying its segment's extreme.
 */
package com.cylania.math.roots;

import com.cylania.math.util.Equation;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BoundsFinder {

    public static class Bound {
        private final double left;
        private final double right;
        private final double extreme;

        public Bound(double left, double right, double extreme) {
            this.left = left;
            this.right = right;
            this.extreme = extreme;
        }

        public double getLeft() {
            return left;
        }

        public double getRight() {
            return right;
        }

        public double getExtreme() {
            return extreme;
        }
    }

    public static class Result {
        private final double minBound;
        private final double maxBound;
        private final List<Double> extremes;
        private final List<Double> roots;

        public Result(double minBound, double maxBound) {
            this.minBound = minBound;
            this.maxBound = maxBound;
            this.extremes = new ArrayList<>();
            this.roots = new ArrayList<>();
        }

        public double getMinBound() {
            return minBound;
        }

        public double getMaxBound() {
            return maxBound;
        }

        public List<Double> getExtremes() {
            return extremes;
        }

        public List<Double> getRoots() {
            return roots;
        }

        /**
         * For roots [1, 2] over [0, 3] with extremes e0, e1, e2, the bounds are [0,1] with e0,
         * [1,2] with e1 and [2,3] with e2; with one extreme the whole range is one bound.
         */
        public List<Bound> getBounds() {
            if (extremes.isEmpty()) {
                return Collections.singletonList(new Bound(minBound, maxBound, 0));
            } else if (1 == extremes.size()) {
                return Collections.singletonList(new Bound(minBound, maxBound, extremes.get(0)));
            }


            int rootsLength = roots.size();
            List<Bound> bounds = new ArrayList<>(extremes.size());
            for (int i = 0; i < extremes.size(); i++) {
                double extreme = extremes.get(i);
                Bound bound;
                if (0 == i) {
                    bound = new Bound(minBound, roots.get(i), extreme);
                } else if (i >= rootsLength) {
                    bound = new Bound(roots.get(i - 1), maxBound, extreme);
                } else {
                    bound = new Bound(roots.get(i - 1), roots.get(i), extreme);
                }
                bounds.add(bound);
            }

            return bounds;
        }

    }

    public static Result findBounds(RootFinder rootFinder, Equation equation, double minBound, double maxBound, double errorTolerance, int maxSteps) {
        Result result = new Result(minBound, maxBound);
        List<Double> extremes = result.getExtremes();
        List<Double> roots = result.getRoots();

        double width = (maxBound - minBound);
        // Spacing aims at errorTolerance but is capped by maxSteps: width 1 with tolerance 0.01
        // gives 100 steps unless maxSteps is smaller.
        int expectedSteps = (int) Math.ceil(width / errorTolerance);
        int steps = Math.min(expectedSteps, maxSteps);

        double x0 = minBound;
        double y0 = equation.apply(x0);

        double extreme = y0;
        // A start value that NumberUtil treats as zero makes minBound a root, with that value as
        // the first extreme.
        if (NumberUtil.isZero(y0)) {
            extremes.add(extreme);
            roots.add(x0);
        }

        for (int i = 1; i <= steps; i++) {
            // x is computed from i rather than by adding a step each time, so rounding errors do
            // not accumulate.
            double x1 = (width * i / steps) + minBound;
            double y1 = equation.apply(x1);
            if (0 == y1) {
                roots.add(x1);
                extremes.add(extreme);
                extreme = 0;
            } else if (y0 * y1 < 0) {
                // A sign change between neighbouring samples brackets a root. Only positive roots
                // not already listed are kept, and a NaN from the finder fails this test too.
                double root = rootFinder.findRoot(equation, x0, x1, errorTolerance);
                if (root > 0 && !roots.contains(root)) {
                    roots.add(root);
                    extremes.add(extreme);
                    extreme = 0;
                }
            }
            // Keeps the signed sample of largest magnitude since the last root.
            if (Math.abs(y1) > Math.abs(extreme)) {
                extreme = y1;
            }
            x0 = x1;
            y0 = y1;
        }
        // Each root was added together with an extreme, so this closing entry leaves extremes with
        // one entry more than roots, which getBounds depends on.
        extremes.add(extreme);

        return result;
    }

}
