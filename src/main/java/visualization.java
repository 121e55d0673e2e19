/*
 * Builds XChart plots for a wing-cutting job: a scatter of one airfoil's points, the bed layout, a
 * side view of the block with root and tip outlines of two wings, and the cut view with entry,
 * transition and exit moves. Each drawing method only reads the arrays it is given and returns a
 * new chart. The cut view calls combine twice so each wing outline is joined to the moves before
 * and after it, and calculateAspectBlock gives the width-to-height ratio of the side view's data.
 */
import java.awt.Color;

import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYChartBuilder;
import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.Styler;
import org.knowm.xchart.style.lines.SeriesLines;

public class visualization
{	
	
	// based on raw airfoil points
	// draws the airfoil
	public static XYChart airfoil(String title, double[][] DatInter) 
	{

		// Scatter markers of size 2 with no legend, border or ticks leave only the point shape;
		// row 0 of DatInter supplies horizontal values and row 1 vertical ones, so both rows must
		// have equal length.
		XYChart chart = new XYChartBuilder().width(450).height(250).title(title).theme(Styler.ChartTheme.Matlab).build();
		
	    // Customize Chart
		  chart.getStyler().setDefaultSeriesRenderStyle(XYSeries.XYSeriesRenderStyle.Scatter);
		  chart.getStyler().setMarkerSize(2);
		  chart.getStyler().setLegendVisible(false);
		  chart.getStyler().setPlotBorderVisible(false);
		  chart.getStyler().setAxisTicksVisible(false);
		  chart.getStyler().setPlotTicksMarksVisible(false);
		    
	    // Series
	    XYSeries series1 = chart.addSeries("block", DatInter[0], DatInter[1]);
	    series1.setMarkerColor(Color.BLACK);
	    
		return(chart); // end of method
	}
	
	// based on layout
	// draws the material position on the bed
	public static XYChart layout(
			double[][] layoutBlock, double[][] layoutWing, double[][] layoutCut)
	{
		
		XYChart chart1 = new XYChartBuilder().width(300).height(500).theme(Styler.ChartTheme.Matlab).build();
		
	    // Customize Chart
		chart1.getStyler().setDefaultSeriesRenderStyle(XYSeries.XYSeriesRenderStyle.Line);
		chart1.getStyler().setChartTitleVisible(false);
		chart1.getStyler().setMarkerSize(0);
	    chart1.getStyler().setLegendVisible(false);
		 
		// Series
		XYSeries series1 = chart1.addSeries("block", layoutBlock[1], layoutBlock[0]);
		// Every layout array is plotted with row 1 on the horizontal axis and row 0 on the
		// vertical, the reverse of the order used in block and cut.
		XYSeries series2 = chart1.addSeries("cut", layoutCut[1], layoutCut[0]);
		XYSeries series3 = chart1.addSeries("wing", layoutWing[1], layoutWing[0]);
		// A single point at the origin keeps the origin inside the automatically chosen axis
		// range.
		XYSeries series4 = chart1.addSeries("bed", new double[] {0.0}, new double[] {0.0});
	    
		// Series Customization
		series1.setLineColor(Color.BLACK);
		// Root-side series use the colour (193, 7, 72) and tip-side series (6, 25, 170) here and
		// in the other charts; the cut is dashed to set it apart from the solid block outline.
		series2.setLineStyle(SeriesLines.DASH_DASH).setLineColor(new Color(193, 7, 72)).setLineWidth(1);
		series3.setLineColor(new Color(6, 25, 170)).setLineWidth(1);
		series4.setLineColor(new Color(102, 42, 12)).setLineWidth(1);
	    
		return(chart1); // end of method		
	}
	
	// based on raw airfoil points
	// draws the material settings on the bed
	public static XYChart block(double[][] layoutBlockSide,
			double[] x, double[] y, double[] u, double[] z,
			double[] x2, double[] y2, double[] u2, double[] z2) 
	{
		
		XYChart chart2 = new XYChartBuilder().width(300).height(500).theme(Styler.ChartTheme.Matlab).build();
		
	    // Customize Chart
		  chart2.getStyler().setChartTitleVisible(false);
		  chart2.getStyler().setMarkerSize(0);
		  chart2.getStyler().setLegendVisible(false);
		    
	    // Series
	    XYSeries series1 = chart2.addSeries("block", layoutBlockSide[0], layoutBlockSide[1]);
	    // Root outlines pair x with y and tip outlines pair u with z, so each pair must have
	    // matching lengths.
	    XYSeries series2 = chart2.addSeries("root1", x, y);
	    XYSeries series3 = chart2.addSeries("tip1", u, z);
	    XYSeries series4 = chart2.addSeries("root2", x2, y2);
	    XYSeries series5 = chart2.addSeries("tip2", u2, z2);
	    
	    // Series Customization
	    series1.setLineColor(Color.BLACK);
	    series2.setLineColor(new Color(193, 7, 72)).setLineWidth(1);
	    series3.setLineColor(new Color(6, 25, 170)).setLineWidth(1);
	    series4.setLineColor(new Color(193, 7, 72)).setLineWidth(1);
	    series5.setLineColor(new Color(6, 25, 170)).setLineWidth(1);
	    
		return(chart2); // end of method	
	}
	
	// returns an aspect ratio for the graph based on the size of the block settings
	public static double calculateAspectBlock(double[][] layoutBlockSide, 
				double[] x, double[]y, double[] u, double[] z) 
	{
		// set up
		double aspect = 1.0;
		// Maxima start at 0 and minima at 10000, so the scan expects coordinates inside that
		// range; a maximum stays 0 when every value is negative.
		double xMax = 0, xMin = 10000, yMax = 0, yMin = 10000;
		// The loop runs over x but also reads y[i], so y must be at least as long as x; the next
		// loop has the same rule for z against u.
		for (int i = 0; i < x.length; i++)
		{
			if (x[i] < xMin)
			{
				xMin = x[i];
			}
			if (x[i] > xMax)
			{
				xMax = x[i];
			}
			
			if (y[i] < yMin)
			{
				yMin = y[i];
			}
			if (y[i] > yMax)
			{
				yMax = y[i];
			}
		}
		
		for (int i = 0; i < u.length; i++)
		{
			if (u[i] < xMin)
			{
				xMin = u[i];
			}
			if (u[i] > xMax)
			{
				xMax = u[i];
			}
			
			if (z[i] < yMin)
			{
				yMin = z[i];
			}
			if (z[i] > yMax)
			{
				yMax = z[i];
			}
		}
		
		// consider the settings after...
		for (int i = 0; i < layoutBlockSide[0].length; i++)
		{
			// Rows 0 and 1 of layoutBlockSide are read with one index, so row 1 must be at least
			// as long as row 0.
			if (layoutBlockSide[0][i] < xMin)
			{
				xMin = layoutBlockSide[0][i];
			}
			if (layoutBlockSide[0][i] > xMax)
			{
				xMax = layoutBlockSide[0][i];
			}
			
			if (layoutBlockSide[1][i] < yMin)
			{
				yMin = layoutBlockSide[1][i];
			}
			if (layoutBlockSide[1][i] > yMax)
			{
				yMax = layoutBlockSide[1][i];
			}
		}
		
		// For example, data spanning 0 to 200 horizontally and 10 to 60 vertically gives 200 / 50
		// = 4.0; if every point shares one vertical value the double division gives infinity or
		// NaN rather than an exception.
		aspect = (xMax - xMin) / (yMax - yMin);
		
		return(aspect);
	}

	// based on raw airfoil points
	// draws the material with the cut overlay
	public static XYChart cut(double[][] layoutBlockSide,
			double[] xCut, double[] yCut, double[] uCut, double[] zCut,
			double[] xCut2, double[] yCut2, double[] uCut2, double[] zCut2,
			double[][] entry, double[][] transition, double[][] exit) 
	{
		
		// combine into polygon
		double[][] wing1 = combine(xCut, yCut, uCut, zCut, entry, transition);
		// Wing 1 runs from the end of the entry to the start of the transition, and wing 2 from
		// the end of the transition to the start of the exit, closing the gaps between cut and
		// moves.
		double[][] wing2 = combine(xCut2, yCut2, uCut2, zCut2, transition, exit);
		
		XYChart chart3 = new XYChartBuilder().width(850).height(430).theme(Styler.ChartTheme.Matlab).build();
		
	    // Customize Chart
		  chart3.getStyler().setDefaultSeriesRenderStyle(XYSeries.XYSeriesRenderStyle.Line);
		  chart3.getStyler().setChartTitleVisible(false);
		  chart3.getStyler().setMarkerSize(0);
		  chart3.getStyler().setLegendVisible(false);
		    
	    // Series
	    XYSeries block = chart3.addSeries("block", layoutBlockSide[0], layoutBlockSide[1]);
	    // Rows 0 and 1 of a combined wing hold root x and y, rows 2 and 3 tip u and z.
	    XYSeries root1 = chart3.addSeries("root1", wing1[0], wing1[1]);
	    XYSeries tip1 = chart3.addSeries("tip1", wing1[2], wing1[3]);
	    XYSeries root2 = chart3.addSeries("root2", wing2[0], wing2[1]);
	    XYSeries tip2 = chart3.addSeries("tip2", wing2[2], wing2[3]);
	    // Entry, transition and exit each need four rows in the same root-then-tip order; drawing
	    // them dashed separates moves from the cut itself.
	    XYSeries entryroot = chart3.addSeries("entryRoot", entry[0], entry[1]);
	    XYSeries transroot = chart3.addSeries("transitionRoot", transition[0], transition[1]);
	    XYSeries exitroot = chart3.addSeries("exitRoot", exit[0], exit[1]);
	    XYSeries entrytip = chart3.addSeries("entrytip", entry[2], entry[3]);
	    XYSeries transtip = chart3.addSeries("transitiontip", transition[2], transition[3]);
	    XYSeries exittip = chart3.addSeries("exittip", exit[2], exit[3]);
	    
	    // Series Customization
	    block.setLineColor(Color.BLACK).setLineWidth(1).setLineStyle(SeriesLines.SOLID);
	    root1.setLineColor(new Color(193, 7, 72)).setLineWidth(1).setLineStyle(SeriesLines.SOLID);
	    tip1.setLineColor(new Color(6, 25, 170)).setLineWidth(1).setLineStyle(SeriesLines.SOLID);
	    root2.setLineColor(new Color(193, 7, 72)).setLineWidth(1).setLineStyle(SeriesLines.SOLID);
	    tip2.setLineColor(new Color(6, 25, 170)).setLineWidth(1).setLineStyle(SeriesLines.SOLID);
		entryroot.setLineColor(new Color(193, 7, 72)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    transroot.setLineColor(new Color(193, 7, 72)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    exitroot.setLineColor(new Color(193, 7, 72)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    entrytip.setLineColor(new Color(6, 25, 170)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    transtip.setLineColor(new Color(6, 25, 170)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    exittip.setLineColor(new Color(6, 25, 170)).setLineWidth(1).setLineStyle(SeriesLines.DASH_DASH);
	    
		return(chart3); // end of method	
	}
	
	// combine within and between
	// returns array with the cut coordinates, an extra coordinate on each entry and exit for clearity
	public static double[][] combine(double[] xCut, double[] yCut, double[] uCut, double[] zCut, double[][] in, double[][] out)
	{
		// For xCut of length 3 the result has 5 columns: column 0 is the last point of in, columns
		// 1 to 3 the cut, column 4 the first point of out.
		double[][] result = new double[4][xCut.length + 2];	
		
		// set entry and exit points
		result[0][0] = in[0][in[0].length - 1];
		// Every row of in is indexed by the length of row 0, so all four rows must be at least
		// that long; an empty in, or an out with no columns, throws an index exception.
		result[1][0] = in[1][in[0].length - 1];
		result[2][0] = in[2][in[0].length - 1];
		result[3][0] = in[3][in[0].length - 1];
		
		result[0][result[0].length - 1] = out[0][0];
		result[1][result[0].length - 1] = out[1][0];
		result[2][result[0].length - 1] = out[2][0];
		result[3][result[0].length - 1] = out[3][0];
		
		// copy over the raw coordinates
		for (int i = 0; i < xCut.length; i++)
		{
			// The offset of one skips the entry point in column 0; yCut, uCut and zCut must be at
			// least as long as xCut.
			result[0][i+1] = xCut[i];
			result[1][i+1] = yCut[i];
			result[2][i+1] = uCut[i];
			result[3][i+1] = zCut[i];
		}
		
		return(result);
	}
}
