/*
 * Paints each added model through a line drawer onto the area inside the panel's border. User
 * coordinates map to pixels through a transform rebuilt on every paint. Models are drawn in the
 * order first added, each with the style stored for it, and a separate map gives styles to point
 * highlights. The animation interpolation and the pixel-to-user conversion both use the plot area
 * and transform kept from the last paint, so they need at least one paint first. Every setter
 * stores its value and asks for a repaint.
 */
package com.jidesoft.chart;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.render.LineRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A panel that draws its models as lines over the user x and y ranges.
 */
public class Chart extends JPanel {
    /**
     * Insertion order is drawing order; adding the same model again replaces its style but keeps
     * its place.
     */
    private final Map<ChartModel, ChartStyle> styles = new LinkedHashMap<ChartModel, ChartStyle>();
    /**
     * Keyed by instance, since Highlight has no equals of its own, so a point must return the very
     * instance registered here.
     */
    private final Map<Highlight, ChartStyle> highlightStyles = new HashMap<Highlight, ChartStyle>();
    private final ModelChartDrawer drawer = new LineChartDrawer();
    private LineRenderer lineRenderer = new LineRenderer();
    private double xMin = 0, xMax = 1, yMin = 0, yMax = 1;
    /**
     * Fraction that the interpolation methods scale pixel offsets by: 1 leaves points where they
     * belong, 0 puts them all at the bottom-left corner.
     */
    private double animationPosition = 1;
    private boolean highQuality;
    private boolean labellingTraces;
    /**
     * Set on each paint and read afterwards by interpolation and by calculateUserPoint; null until
     * the first paint.
     */
    private Rectangle plotArea;
    private UserToPixelTransform transform;

    @Override
    public void updateUI() {
        super.updateUI();
        // Installs the chart's defaults only when the look and feel lacks the background key, so a
        // look and feel that already supplies them keeps its own values.
        if (UIManager.getLookAndFeelDefaults().get("Chart.background") == null)
            new ChartUIDefaultsCustomizer().customize(UIManager.getLookAndFeelDefaults());
        // installColorsAndFont only replaces values that are unset or came from UI defaults, so
        // colours and fonts set by the application survive a look-and-feel change.
        LookAndFeel.installColorsAndFont(this, "Chart.background", "Chart.foreground", "Chart.font");
    }

    /**
     * Fills the inside of the border and draws each model over it, in the order added.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Recomputed on each paint so changes of size or border are picked up.
        plotArea = SwingUtilities.calculateInnerArea(this, null);
        // The plot area takes Chart.chartBackground, which can differ from the panel's own
        // background.
        g.setColor(UIDefaultsLookup.getColor("Chart.chartBackground"));
        g.fillRect(plotArea.x, plotArea.y, plotArea.width, plotArea.height);
        // For a 100 by 100 area at the origin with both ranges 0 to 10, user (3, 5) maps to pixel
        // (30, 50): x scales by 10, and y is measured up from the bottom edge.
        transform = new UserToPixelTransform(plotArea, xMin, xMax, yMin, yMax);
        // Models without a line style draw in this colour, because the renderer keeps the graphics
        // colour when it has no line style to apply.
        g.setColor(getForeground());
        // True only when painting off the event thread, for example into an image.
        boolean checkInterrupt = !SwingUtilities.isEventDispatchThread();
        for (ChartModel model : styles.keySet())
            drawer.drawChart(g, this, model, 0, transform, checkInterrupt);
    }

    public void addModel(ChartModel model, ChartStyle style) {
        styles.put(model, style);
        repaint();
    }

    public ChartStyle getStyle(ChartModel model) {
        return styles.get(model);
    }

    public void setHighlightStyle(Highlight highlight, ChartStyle style) {
        highlightStyles.put(highlight, style);
        repaint();
    }

    public ChartStyle getHighlightStyle(Highlight highlight) {
        return highlightStyles.get(highlight);
    }

    /**
     * The model is not consulted, so every model gets the same renderer.
     */
    public LineRenderer getLineRenderer(ChartModel model) {
        return lineRenderer;
    }

    public void setLineRenderer(LineRenderer lineRenderer) {
        this.lineRenderer = lineRenderer;
        repaint();
    }

    /**
     * The transform divides by max - min, so the two must differ; a min above max flips the axis.
     */
    public void setXRange(double min, double max) {
        xMin = min;
        xMax = max;
        repaint();
    }

    public void setYRange(double min, double max) {
        yMin = min;
        yMax = max;
        repaint();
    }

    public double getAnimationPosition() {
        return animationPosition;
    }

    public void setAnimationPosition(double animationPosition) {
        this.animationPosition = animationPosition;
        repaint();
    }

    /**
     * Moves a pixel x from the plot area's left edge toward its place by the animation position.
     */
    public int interpolateXForAnimation(int x, ChartModel model) {
        return (int) Math.round(plotArea.x + (x - plotArea.x) * animationPosition);
    }

    /**
     * Moves a pixel y from the plot area's bottom edge toward its place by the animation position.
     */
    public int interpolateYForAnimation(int y, ChartModel model) {
        int bottom = plotArea.y + plotArea.height;
        return (int) Math.round(bottom + (y - bottom) * animationPosition);
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
        repaint();
    }

    public boolean isLabellingTraces() {
        return labellingTraces;
    }

    public void setLabellingTraces(boolean labellingTraces) {
        this.labellingTraces = labellingTraces;
        repaint();
    }

    public Color getLabelColor() {
        return getForeground();
    }

    /**
     * Rounds the exact pixel to the nearest whole one; for example, 49.5 becomes 50.
     */
    public Point calculatePixelPoint(Point2D userPoint, UserToPixelTransform transform) {
        Point2D pixel = calculatePixelPoint2D(userPoint, transform);
        return new Point((int) Math.round(pixel.getX()), (int) Math.round(pixel.getY()));
    }

    public Point2D calculatePixelPoint2D(Point2D userPoint, UserToPixelTransform transform) {
        // Passing null lets AffineTransform allocate the result point.
        return transform.transform(userPoint, null);
    }

    /**
     * The user point at a pixel, through the transform of the last paint.
     */
    public Point2D calculateUserPoint(Point pixel) throws ChartException {
        try {
            return transform.inverseTransform(pixel, new Point2D.Double());
        } catch (NoninvertibleTransformException e) {
            throw new ChartException(e.getMessage());
        }
    }
}
