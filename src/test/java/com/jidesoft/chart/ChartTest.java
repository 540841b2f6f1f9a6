/*
 * Paints small charts into off-screen images and checks chosen pixels to pin down how the chart
 * draws lines, highlights, labels and animation, with one check of FunctionMap. The helpers at the
 * bottom build each chart with ranges of 0 to 10 and a red model style of width 1, and paint
 * paints it at 100 by 100 pixels. getRGB on an RGB image reports full alpha, so pixels compare
 * exactly with the opaque Color constants.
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
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Paints charts of 100 by 100 pixels over the ranges 0 to 10, so user (x, y) is pixel (10x, 100 - 10y).
 */
class ChartTest {
    private static final int RED = Color.red.getRGB();
    private static final int BLUE = Color.blue.getRGB();
    private static final int WHITE = Color.white.getRGB();

    @Test
    void lineJoinsPositionedPointsAcrossAnUnpositionedOne() {
        // The point at x = 5 has no y and is skipped, so one line runs from pixel (10, 50) to (90,
        // 50) and is checked on either side of the gap.
        BufferedImage image = paint(chart(model(null, false, point(1, 5), point(5, null), point(9, 5))));
        assertEquals(RED, image.getRGB(30, 50));
        assertEquals(RED, image.getRGB(70, 50));
    }

    @Test
    void highlightsChangeTheLineStyleOrBreakTheLine() {
        Highlight blue = new Highlight();
        Highlight hidden = new Highlight();
        // The cast picks the LineStyle constructor over the copying one; a null line style with
        // lines hidden leaves that stretch undrawn.
        ChartStyle hiddenStyle = new ChartStyle((LineStyle) null);
        hiddenStyle.setLinesVisible(false);
        Chart chart = chart(model(null, false, point(1, 5), new TestPoint(3.0, 5.0, blue), point(5, 5),
                new TestPoint(7.0, 5.0, hidden), point(9, 5)));
        chart.setHighlightStyle(blue, new ChartStyle(new LineStyle(Color.blue, 1)));
        chart.setHighlightStyle(hidden, hiddenStyle);
        BufferedImage image = paint(chart);
        // A segment takes the style of the point it starts from: red from 10 to 30, blue from the
        // highlighted point at 30 to 50, red from 50 to 70, and nothing after the hidden point at
        // 70.
        assertEquals(RED, image.getRGB(20, 50));
        assertEquals(BLUE, image.getRGB(40, 50));
        assertEquals(RED, image.getRGB(60, 50));
        assertEquals(WHITE, image.getRGB(80, 50));
        for (LineRenderer renderer : new LineRenderer[]{new LineRenderer(), new LineRenderer2D()}) {
            // With no model style, the foreground colour applies, and the segment before the
            // highlighted point must stay red under both renderers.
            Chart unstyled = chart(model(null, false, point(1, 5), new TestPoint(5.0, 5.0, blue), point(9, 5)), null);
            unstyled.setHighlightStyle(blue, new ChartStyle(new LineStyle(Color.blue, 1)));
            unstyled.setForeground(Color.red);
            unstyled.setLineRenderer(renderer);
            assertEquals(RED, paint(unstyled).getRGB(30, 50), renderer.getClass().getName());
        }
    }

    @Test
    void cyclicalModelIsClosedAndUnstyledHighlightKeepsTheModelStyleThroughBothRenderers() {
        for (LineRenderer renderer : new LineRenderer[]{new LineRenderer(), new LineRenderer2D()}) {
            // Pixel (50, 10) lies on the top edge leaving the highlighted point, whose highlight
            // has no style and so keeps red. Pixel (10, 50) lies on the closing edge from (1, 9)
            // back to (1, 1).
            Chart chart = chart(model(null, true, point(1, 1), point(9, 1),
                    new TestPoint(9.0, 9.0, new Highlight()), point(1, 9)));
            chart.setLineRenderer(renderer);
            BufferedImage image = paint(chart);
            assertEquals(RED, image.getRGB(50, 10), renderer.getClass().getName());
            assertEquals(RED, image.getRGB(10, 50), renderer.getClass().getName());
        }
    }

    @Test
    void labellingTracesNamesOnlyNamedModelsAtTheirLastPoint() {
        Chart chart = chart(model("Named", false, point(1, 8), point(5, 8)));
        chart.addModel(model(null, false, point(1, 2), point(5, 2)), null);
        chart.setLabellingTraces(true);
        chart.setHighQuality(true);
        chart.setForeground(Color.blue);
        BufferedImage image = paint(chart);
        // The named line ends at pixel (50, 20), so its label is looked for to the right, in blue,
        // the foreground colour. The unnamed line at y 80 is drawn in the foreground too, but it
        // ends at x 50, before the box starts.
        assertTrue(countBlue(image, 55, 5) > 0);
        assertEquals(0, countBlue(image, 55, 65));
    }

    @Test
    void animationMovesPointsFromTheBottomLeftCorner() {
        Chart chart = chart(model(null, false, point(5, 5), point(9, 5)));
        chart.setAnimationPosition(0.5);
        BufferedImage image = paint(chart);
        // Points (50, 50) and (90, 50) become (25, 75) and (45, 75), so (35, 75) lies on the line
        // and the unanimated place (70, 50) stays white.
        assertEquals(RED, image.getRGB(35, 75));
        assertEquals(WHITE, image.getRGB(70, 50));
    }

    @Test
    void leanModelIsDrawnFromItsPointPositions() {
        LeanChartModel lean = new LeanChartModel() {
            public double[] getPointPositions(int i) {
                // Gives points (1, 5) and (9, 5); getPoint returns null, so the line at pixel (50,
                // 50) can only come from these positions.
                return new double[]{1 + 8 * i, 5};
            }

            public String getName() {
                return null;
            }

            public int getPointCount() {
                return 2;
            }

            public Chartable getPoint(int i) {
                return null;
            }

            public boolean isCyclical() {
                return false;
            }
        };
        assertEquals(RED, paint(chart(lean)).getRGB(50, 50));
    }

    @Test
    void paintingOnAnInterruptedThreadDrawsNoLine() {
        Chart chart = chart(model(null, false, point(1, 5), point(9, 5)));
        // Painting must clear this flag, as the assertion after it shows, and must draw no line.
        Thread.currentThread().interrupt();
        BufferedImage image = paint(chart);
        assertFalse(Thread.interrupted());
        assertEquals(WHITE, image.getRGB(50, 50));
    }

    @Test
    void newChartTakesItsLookFromTheChartDefaults() {
        Font font = new Font(Font.SERIF, Font.ITALIC, 20);
        // UIManager.put stores developer defaults, which are found before look-and-feel ones, so
        // the new chart picks them up.
        UIManager.put("Chart.background", Color.green);
        UIManager.put("Chart.foreground", Color.magenta);
        UIManager.put("Chart.font", font);
        try {
            Chart chart = new Chart();
            assertEquals(Color.green, chart.getBackground());
            assertEquals(Color.magenta, chart.getForeground());
            assertEquals(font, chart.getFont());
            // The plot area is filled from Chart.chartBackground, so the green background does not
            // show inside it.
            assertEquals(WHITE, paint(chart).getRGB(50, 50));
        } finally {
            // Putting null removes each entry, so later tests get the normal defaults back.
            UIManager.put("Chart.background", null);
            UIManager.put("Chart.foreground", null);
            UIManager.put("Chart.font", null);
        }
    }

    @Test
    void functionMapInterpolatesBetweenNeighboursOnly() throws ChartException {
        ChartModel model = model(null, false, point(0, 0), point(2, null), point(4, 8));
        // Once the point without a y is skipped, x = 1 falls between (0, 0) and (4, 8): 0 + 8 * (1
        // - 0) / (4 - 0) = 2. No point lies beyond x = 4, so x = 5 throws.
        assertEquals(2, FunctionMap.getYApproximately(model, 1), 1e-9);
        assertThrows(ChartException.class, () -> FunctionMap.getYApproximately(model, 5));
    }

    private static Chart chart(ChartModel model) {
        return chart(model, new ChartStyle(new LineStyle(Color.red, 1)));
    }

    private static Chart chart(ChartModel model, ChartStyle style) {
        Chart chart = new Chart();
        chart.setXRange(0, 10);
        chart.setYRange(0, 10);
        chart.addModel(model, style);
        return chart;
    }

    private static BufferedImage paint(Chart chart) {
        // The size must be set before painting, because the plot area and transform are taken from
        // it.
        chart.setSize(100, 100);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Paints on the test thread, which is not the event thread, without showing the chart.
        chart.paint(g);
        g.dispose();
        return image;
    }

    /**
     * Counts exact matches only, so pixels blended at the edges of antialiased shapes are not
     * counted.
     */
    private static int countBlue(BufferedImage image, int left, int top) {
        int count = 0;
        for (int x = left; x < left + 40; x++)
            for (int y = top; y < top + 20; y++)
                if (image.getRGB(x, y) == BLUE)
                    count++;
        return count;
    }

    /**
     * An Integer lets y be null for an unpositioned point, while whole numbers keep the calls
     * short.
     */
    private static TestPoint point(double x, Integer y) {
        return new TestPoint(x, y == null ? null : y.doubleValue(), null);
    }

    private static ChartModel model(final String name, final boolean cyclical, final Chartable... points) {
        return new ChartModel() {
            public String getName() {
                return name;
            }

            public int getPointCount() {
                return points.length;
            }

            public Chartable getPoint(int i) {
                return points[i];
            }

            public boolean isCyclical() {
                return cyclical;
            }
        };
    }

    /**
     * A point with an optional highlight; a null x or y leaves it unpositioned.
     */
    private static class TestPoint implements Chartable, Highlightable {
        private final Double x, y;
        private final Highlight highlight;

        TestPoint(Double x, Double y, Highlight highlight) {
            this.x = x;
            this.y = y;
            this.highlight = highlight;
        }

        public Positionable getX() {
            // A null value gives a null Positionable, which marks the point as unpositioned.
            return x == null ? null : () -> x;
        }

        public Positionable getY() {
            return y == null ? null : () -> y;
        }

        public Highlight getHighlight() {
            return highlight;
        }
    }
}
