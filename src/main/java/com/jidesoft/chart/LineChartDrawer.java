/*
 * Paints one model's trace as connected line segments. drawChart maps each point to pixel
 * coordinates and gathers them into int arrays for a LineRenderer, but hands the work to
 * drawChart2D, which does the same in double precision, whenever the renderer is a LineRenderer2D.
 * Both walk the points in order and flush the gathered run to the renderer when a point's
 * highlight style hides lines or when the line style differs from the previous point's, so one
 * trace can be painted in several styles. Cyclical models are closed by repeating the first
 * drawable point.
 */
package com.jidesoft.chart;

import com.jidesoft.chart.fit.FunctionMap;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.model.Highlightable;
import com.jidesoft.chart.model.LeanChartModel;
import com.jidesoft.chart.render.LineRenderer;
import com.jidesoft.chart.render.LineRenderer2D;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.chart.style.LineStyle;
import com.jidesoft.range.Positionable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

class LineChartDrawer implements ModelChartDrawer {
    public void drawChart(Graphics g, Chart chart, ChartModel model, int firstX,
                           UserToPixelTransform transform, boolean checkInterrupt) {
        Graphics2D g2d = (Graphics2D)g;
        ChartStyle style = chart.getStyle(model);

        LineStyle lineStyle = null;
        if (style != null)
            lineStyle = style.getLineStyle();
        // baseLineStyle stays fixed while thisLineStyle is reset to it at the start of every
        // point, so a highlight's line style affects only its own point.
        final LineStyle baseLineStyle = lineStyle;

        // An animation position of exactly 1.0 means the finished layout; any other value routes
        // every coordinate through the chart's interpolate methods for this model.
        final double animationPosition = chart.getAnimationPosition();

        // Nothing to paint when the lines are hidden
        if (style == null || style.isLinesVisible()) {
            LineRenderer renderer = chart.getLineRenderer(model);
            if (renderer instanceof LineRenderer2D) {
                drawChart2D(g2d, chart, model, firstX, transform, checkInterrupt, (LineRenderer2D)renderer);
                return;
            }

            int pointCount = model.getPointCount();
            boolean closed = model.isCyclical();
            // When the model is cyclical, one extra slot leaves room to repeat the first point at
            // the end; current counts the slots filled so far.
            int[] xarrayTrim = new int[pointCount + (closed ? 1 : 0)];
            int[] yarrayTrim = new int[pointCount + (closed ? 1 : 0)];
            Integer firstPointX = null;
            Integer firstPointY = null;
            int current = 0;
            boolean started = false;

            LineStyle thisLineStyle = null;
            LineStyle lastLineStyle = null;
            for (int i = 0; i < pointCount; i++) {
                thisLineStyle = baseLineStyle;
                // Thread.interrupted is polled at i = 0, 100, 200 and so on, so a background paint
                // can stop early; the call also clears the thread's interrupt flag.
                if (checkInterrupt && ((i % 100) == 0))
                    if (Thread.interrupted())
                        return;

                Point nextPoint = null;
                Chartable next = null;

                // LeanChartModel supplies raw x and y positions. For other models, a point with a
                // null x or y gets no pixel point and is left out of the line.
                if (model instanceof LeanChartModel) {
                    double[] point = ((LeanChartModel) model).getPointPositions(i);
                    nextPoint = chart.calculatePixelPoint(new Point2D.Double(point[0], point[1]), transform);
                } else {
                    next = model.getPoint(i);
                    Positionable xValue = next.getX();
                    Positionable yValue = next.getY();
                    if (xValue != null && yValue != null) {
                        nextPoint = chart.calculatePixelPoint(new Point2D.Double(xValue.position(), yValue.position()), transform);
                    }
                }

                if (nextPoint != null) {
                    xarrayTrim[current] = animationPosition == 1.0 ? nextPoint.x : chart.interpolateXForAnimation(nextPoint.x, model);
                    yarrayTrim[current] = animationPosition == 1.0 ? nextPoint.y : chart.interpolateYForAnimation(nextPoint.y, model);
                    // No point is stored before the first drawable one, so current is still 0 here
                    // and index 0 holds this point, which is kept for closing a cyclical trace.
                    if (!started) {
                        firstPointX = xarrayTrim[0];
                        firstPointY = yarrayTrim[0];
                        started = true;
                    }
                    // In high-quality mode the pixel point is mapped back to user space and its y
                    // is replaced by FunctionMap's approximation of the model at that x; a
                    // ChartException leaves nextPoint as it was.
                    if (chart.isHighQuality()) {
                        if (model.getPointCount() > 1) {
                            try {
                                Point2D.Double userPoint = (Point2D.Double) chart.calculateUserPoint(nextPoint);
                                if (userPoint != null) {
                                    double yPoint = FunctionMap.getYApproximately(model, userPoint.getX());
                                    userPoint.setLocation(userPoint.x, yPoint);
                                    nextPoint = chart.calculatePixelPoint(userPoint, transform);
                                }
                            } catch (ChartException e) {}
                        }
                     }
                    // Only the model's final point gets the trace label, and only when that point
                    // is drawable.
                    if (chart.isLabellingTraces()) {
                        if (i == model.getPointCount() - 1)
                            drawLabel(g2d, chart, model, nextPoint);
                    }
                    current += 1;
                }

                // When the chart maps a point's Highlight to a style, that style's line style
                // replaces the base one for this point.
                ChartStyle hstyle = null;
                if (next != null) {
                    if (next instanceof Highlightable) {
                        Highlight h = ((Highlightable)next).getHighlight();
                        if (h != null) {
                            hstyle = chart.getHighlightStyle(h);
                            if (hstyle != null)
                                thisLineStyle = hstyle.getLineStyle();
                        }
                    }
                }

                // A highlight that hides lines ends the run. The points gathered so far, this one
                // included if it was drawable, are drawn in the base style when there are at least
                // two, and the next run starts empty, so no line joins across this point.
                if (hstyle != null && !hstyle.isLinesVisible()) {
                    xarrayTrim = resizeIntArray(xarrayTrim, current);
                    yarrayTrim = resizeIntArray(yarrayTrim, current);

                    if (xarrayTrim.length > 1 && yarrayTrim.length > 1)
                        renderer.renderLine(g2d, model, xarrayTrim, yarrayTrim, style);

                    xarrayTrim = new int[pointCount + (closed ? 1 : 0)];
                    yarrayTrim = new int[pointCount + (closed ? 1 : 0)];
                    current = 0;
                } else if (thisLineStyle != null && !thisLineStyle.equals(lastLineStyle)) {
                    xarrayTrim = resizeIntArray(xarrayTrim, current);
                    yarrayTrim = resizeIntArray(yarrayTrim, current);

                    if (xarrayTrim.length > 1) {
                        if (yarrayTrim.length > 1) {
                            // A new ChartStyle is built from style with only its line style set to
                            // the previous one, so setLineStyle is never called on the model's own
                            // style.
                            ChartStyle lastStyle = new ChartStyle(style);
                            lastStyle.setLineStyle(lastLineStyle);
                            renderer.renderLine(g2d, model, xarrayTrim, yarrayTrim, lastStyle);
                        }
                    }

                    // The last point of the finished segment starts the next one
                    Integer nextX = xarrayTrim.length == 0 ? null : xarrayTrim[xarrayTrim.length - 1];
                    Integer nextY = yarrayTrim.length == 0 ? null : yarrayTrim[yarrayTrim.length - 1];

                    xarrayTrim = new int[pointCount + (closed ? 1 : 0)];
                    yarrayTrim = new int[pointCount + (closed ? 1 : 0)];
                    current = 0;

                    if (nextX != null) {
                        if (nextY != null) {
                            xarrayTrim[current] = nextX;
                            yarrayTrim[current] = nextY;

                            current += 1;
                        }
                    }
                }
                lastLineStyle = thisLineStyle;
            }

            // An open trace renders whatever run remains. A cyclical one first appends the first
            // drawable point, so the last segment returns to the start.
            if (!closed)
                renderer.renderLine(g2d, model, resizeIntArray(xarrayTrim, current), resizeIntArray(yarrayTrim, current), style);
            else {
                if (pointCount > 0)
                    if (firstPointX != null)
                        if (firstPointY != null) {
                            xarrayTrim[current] = firstPointX;
                            yarrayTrim[current] = firstPointY;
                            current++;
                        }
                renderer.renderLine(g2d, model, resizeIntArray(xarrayTrim, current), resizeIntArray(yarrayTrim, current), style);
            }
        }
    }

    /**
     * Returns a new array holding the first current entries of source and zero-fills any index
     * past its end; for example, 3 filled slots of a 9-slot array trim to length 3.
     */
    private static int[] resizeIntArray(int[] source, int current) {
        int[] newArray = new int[current];

        for (int i = 0; i < current; i++) {
            if (i < source.length) {
                newArray[i] = source[i];
            }
            else
                newArray[i] = 0;
        }

        return newArray;
    }

    /**
     * Double counterpart of resizeIntArray, used by drawChart2D to trim its runs before rendering.
     */
    private static double[] resizeDoubleArray(double[] source, int current) {
        double[] newArray = new double[current];

        for (int i = 0; i < current; i++) {
            if (i < source.length) {
                newArray[i] = source[i];
            }
            else
                newArray[i] = 0;
        }

        return newArray;
    }


    /**
     * Uses the same segmenting as drawChart but keeps sub-pixel double coordinates from
     * calculatePixelPoint2D and has no high-quality y adjustment. During animation each coordinate
     * is truncated to int before interpolation. drawChart calls it only after its own
     * lines-visible check.
     */
    public void drawChart2D(Graphics2D g2d, Chart chart, ChartModel model, int firstX,
    								   UserToPixelTransform transform, boolean checkInterrupt, LineRenderer2D renderer) {
    	int pointCount = model.getPointCount();

    	ChartStyle style = chart.getStyle(model);

    	LineStyle lineStyle = null;
    	if (style != null)
    		lineStyle = style.getLineStyle();
    	final LineStyle baseLineStyle = lineStyle;

        boolean closed = model.isCyclical();
        double[] xarrayTrim = new double[pointCount + (closed ? 1 : 0)];
        double[] yarrayTrim = new double[pointCount + (closed ? 1 : 0)];
        Double firstPointX = null;
        Double firstPointY = null;
        int current = 0;
        boolean started = false;

        LineStyle thisLineStyle = null;
        LineStyle lastLineStyle = null;

        final double animationPosition = chart.getAnimationPosition();
        for (int i = 0; i < pointCount; i++) {
        	thisLineStyle = baseLineStyle;
        	if (checkInterrupt && ((i % 100) == 0))
        		if (Thread.interrupted())
        			return;

        	Point2D nextPoint = null;
        	Chartable next = null;
        	if (model instanceof LeanChartModel) {
        		double[] point = ((LeanChartModel) model).getPointPositions(i);
        		nextPoint = chart.calculatePixelPoint2D(new Point2D.Double(point[0], point[1]), transform);
        	} else {
        		next = model.getPoint(i);
        		Positionable xValue = next.getX();
        		Positionable yValue = next.getY();
        		if (xValue != null && yValue != null) {
        			nextPoint = chart.calculatePixelPoint2D(new Point2D.Double(xValue.position(), yValue.position()), transform);
        		}
        	}

        	if (nextPoint != null) {
        		xarrayTrim[current] = animationPosition == 1.0 ? nextPoint.getX() : chart.interpolateXForAnimation((int) nextPoint.getX(), model);
        		yarrayTrim[current] = animationPosition == 1.0 ? nextPoint.getY() : chart.interpolateYForAnimation((int) nextPoint.getY(), model);
        		if (!started) {
        			firstPointX = xarrayTrim[0];
        			firstPointY = yarrayTrim[0];
        			started = true;
        		}

        		if (chart.isLabellingTraces())
        			if (i == model.getPointCount() - 1)
        				drawLabel(g2d, chart, model, nextPoint);

        		current += 1;
        	}

			ChartStyle hstyle = null;
			if (next != null) {
				if (next instanceof Highlightable) {
					Highlight h = ((Highlightable)next).getHighlight();
                    if (h != null) {
                        hstyle = chart.getHighlightStyle(h);
                        if (hstyle != null)
                            thisLineStyle = hstyle.getLineStyle();
                    }
				}
			}

        	if (hstyle != null && !hstyle.isLinesVisible()) {
				xarrayTrim = resizeDoubleArray(xarrayTrim, current);
				yarrayTrim = resizeDoubleArray(yarrayTrim, current);

				if (xarrayTrim.length > 1 && yarrayTrim.length > 1)
					renderer.renderLine(g2d, model, xarrayTrim, yarrayTrim, style);

				xarrayTrim = new double[pointCount + (closed ? 1 : 0)];
				yarrayTrim = new double[pointCount + (closed ? 1 : 0)];
				current = 0;

        	} else if (thisLineStyle != null && !thisLineStyle.equals(lastLineStyle)) {
        			xarrayTrim = resizeDoubleArray(xarrayTrim, current);
        			yarrayTrim = resizeDoubleArray(yarrayTrim, current);

        			if (xarrayTrim.length > 1) {
        				if (yarrayTrim.length > 1) {
        					ChartStyle lastStyle = new ChartStyle(style);
        					lastStyle.setLineStyle(lastLineStyle);
        					renderer.renderLine(g2d, model, xarrayTrim, yarrayTrim, lastStyle);
        				}
        			}

        			// The last point of the finished segment starts the next one
        			Double nextX = xarrayTrim.length == 0 ? null : xarrayTrim[xarrayTrim.length - 1];
        			Double nextY = yarrayTrim.length == 0 ? null : yarrayTrim[yarrayTrim.length - 1];

        			xarrayTrim = new double[pointCount + (closed ? 1 : 0)];
        			yarrayTrim = new double[pointCount + (closed ? 1 : 0)];
        			current = 0;

        			if (nextX != null)
        				if (nextY != null) {
        					xarrayTrim[current] = nextX;
        					yarrayTrim[current] = nextY;

        					current += 1;
        				}
			}
        	lastLineStyle = thisLineStyle;
        }

        // The closing point is appended only after some point was drawable, and unlike drawChart
        // the final run is rendered only when it has at least two points.
        if (closed)
        	if (firstPointX != null && firstPointY != null) {
        		xarrayTrim[current] = firstPointX;
        		yarrayTrim[current] = firstPointY;
        		current++;
        	}
        xarrayTrim = resizeDoubleArray(xarrayTrim, current);
    	yarrayTrim = resizeDoubleArray(yarrayTrim, current);
    	if (xarrayTrim.length > 1)
    		if (yarrayTrim.length > 1)
    			renderer.renderLine(g2d, model, xarrayTrim, yarrayTrim, style);
    }

    /**
     * Draws the model's name 5 pixels right of the point with its baseline lowered by the font
     * descent, then restores the previous colour; nothing is drawn for an unnamed model.
     */
    private void drawLabel(Graphics2D g2d, Chart chart, ChartModel model, Point2D nextPoint) {
        if (model.getName() != null) {
            int descent = g2d.getFontMetrics().getDescent();
            Color oldColor = g2d.getColor();
            g2d.setColor(chart.getLabelColor());
            g2d.drawString(model.getName(),
                    (int) nextPoint.getX() + 5, (int) nextPoint.getY() + descent);
            g2d.setColor(oldColor);
        }
    }
}
