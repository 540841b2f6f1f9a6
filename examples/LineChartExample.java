/*
 * Opens a window with one blue line of twelve monthly sales figures. The stretch from the summer
 * points is drawn in a thicker red, and the trace carries its name as a label. The model reads
 * values straight from the SALES array through Month points made on request. The chart finds the
 * red style by the single SUMMER instance that those points return.
 */
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.model.Highlightable;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.chart.style.LineStyle;
import com.jidesoft.range.Positionable;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a chart of one named model of twelve months, the summer ones highlighted in red.
 */
public class LineChartExample {
    /**
     * Indexed by month from 0, so indexes 5 to 7 are June to August; the y range 0 to 12 covers
     * the peak of 11.
     */
    private static final double[] SALES = {3, 4, 4.5, 6, 7, 9, 11, 10, 8, 6, 5, 4};
    /**
     * One shared instance, because the chart matches highlight styles by instance rather than by
     * value.
     */
    private static final Highlight SUMMER = new Highlight();

    /**
     * One month's sales, highlighted from June to August.
     */
    private static class Month implements Chartable, Highlightable {
        private final int month;

        Month(int month) {
            this.month = month;
        }

        public Positionable getX() {
            return () -> month;
        }

        public Positionable getY() {
            return () -> SALES[month];
        }

        public Highlight getHighlight() {
            return month >= 5 && month <= 7 ? SUMMER : null;
        }
    }

    public static void main(String[] args) {
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            Chart chart = new Chart();
            // Leaves one unit of margin on either side of the months 0 to 11.
            chart.setXRange(-1, 13);
            chart.setYRange(0, 12);
            chart.addModel(new ChartModel() {
                public String getName() {
                    return "Sales";
                }

                public int getPointCount() {
                    return SALES.length;
                }

                public Chartable getPoint(int i) {
                    // A new Month is made on each call; it holds only the index, and its values
                    // come from SALES.
                    return new Month(i);
                }

                public boolean isCyclical() {
                    return false;
                }
            }, new ChartStyle(new LineStyle(Color.blue, 2)));
            chart.setHighlightStyle(SUMMER, new ChartStyle(new LineStyle(Color.red, 3)));
            // Draws the model's name, Sales, beside its trace.
            chart.setLabellingTraces(true);
            JFrame frame = new JFrame("Line chart");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(chart);
            frame.setSize(500, 350);
            frame.setVisible(true);
        });
    }
}
