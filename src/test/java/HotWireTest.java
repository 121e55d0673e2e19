/*
 * Unit tests for HotWire's static helpers using small inputs whose results can be checked by hand:
 * kerf offsets, path extension, rounding, layouts, cut-path mirroring, trim-edge and centerline
 * moves, G-code value counts, number-text cleaning, and airfoil reading and resampling. Expected
 * arrays are compared within the tolerance E.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class HotWireTest
{
	static final double E = 1e-9;
	
	@Test
	void kerfAndPathMaths()
	{
		assertArrayEquals(new double[] {1, 3, 2}, HotWire.calcDeltas(new double[] {0, 1, 3}), E);
		// A segment of 3 by 4 has length 5, so with kerf 1 the horizontal offset is 4/5 = 0.8 and
		// the vertical one is -3/5 = -0.6.
		assertArrayEquals(new double[] {0.8}, HotWire.calcHKerf(new double[] {3}, new double[] {4}, 1), E);
		assertArrayEquals(new double[] {-0.6}, HotWire.calcVKerf(new double[] {3}, new double[] {4}, 1), E);
		double[] none = {0};
		assertArrayEquals(new double[] {11}, HotWire.calcLPath(new double[] {10}, new double[] {6}, none, none, 100, 400), E);
		assertArrayEquals(new double[] {3}, HotWire.calcRPath(new double[] {10}, new double[] {6}, none, none, 100, 400, 800), E);
		// Rounding keeps three decimals: 1.23456 becomes 1.235.
		assertEquals(1.235, HotWire.roundParam(1.23456), E);
		double[][] cut = HotWire.calcLayoutCut(HotWire.calcLayoutWing("10", "40", "150", "200", "100", "400"), "800");
		assertArrayEquals(new double[] {0, 80}, new double[] {cut[0][0], cut[0][1]}, E);
		
		// the second wing runs the first one backwards, mirrored across the centerline; the first keeps its order
		double[] x = {0, 10, 20, 10}, y = {50, 55, 50, 45};
		double[][] path = HotWire.startCutPath(x, y, x, y, "0", "0", "100", "400", "700", "40", "300", "600", cut, "5", "5",
				false, false, null, 200, 90, 250, "10", "230", "200", false);
		assertArrayEquals(x, path[0], E);
		assertArrayEquals(y, path[1], E);
		assertArrayEquals(new double[] {10, 20, 10, 0}, path[4], E);
		// Mirroring is about the centerline 40: the reversed y values 45, 50, 55, 50 become 35,
		// 30, 25, 30.
		assertArrayEquals(new double[] {35, 30, 25, 30}, path[5], E);
	}
	
	@Test
	void trimEdgesAndTrimCenterlineMoves()
	{
		double[][] cut = {{20, 60, 190, 225, 20}, {0, 700, 700, 0, 0}};
		double[] y = {55, 40}, z = {50, 45}, y2 = {25, 40}, z2 = {30, 35}, pe = HotWire.calcParalelEntryPt(cut, "10", "230", "5");
		assertArrayEquals(new double[] {243, 208}, pe, E);
		double[][] edges = HotWire.calcEntryTrimEdges(cut, "5", "1", "5", 250, 90, y, z, "300", "600", "10", "230", "200", pe);
		// down through the foam at the leading edge, then at the trailing edge, each offset plus half the kerf
		assertArrayEquals(new double[] {14.5, 14.5, 230.5, 230.5}, new double[] {edges[0][1], edges[0][2], edges[0][6], edges[0][7]}, E);
		assertArrayEquals(new double[] {54.5, 54.5, 195.5, 195.5}, new double[] {edges[2][1], edges[2][2], edges[2][6], edges[2][7]}, E);
		assertArrayEquals(new double[] {90, 0, 90, 0}, new double[] {edges[1][1], edges[1][2], edges[1][6], edges[1][7]}, E);
		double[][] centerline = HotWire.calcTransitionTrimCenterline(250, y, 90, "40", y2, z, z2, 200, "300", "600", "10", "230", "200", "5", cut, pe);
		// across the whole block along the centerline, then in to the second wing's start
		assertArrayEquals(new double[] {0, 250, 250, 243}, new double[] {centerline[0][5], centerline[0][6], centerline[0][7], centerline[0][8]}, E);
		assertArrayEquals(new double[] {40, 40, 25, 25}, new double[] {centerline[1][5], centerline[1][6], centerline[1][7], centerline[1][8]}, E);
		
		double[][] standard = HotWire.calcEntryStandard(250, "10", "230", 90, y, z, 200, "300", "600", "200", "5", pe);
		double[][] transition = HotWire.calcTransitionStandard(250, y, y2, z, z2, 200, "600", "10", "230", "300", "200", pe);
		double[][] exit = HotWire.calcExit(250, y2, 90, z2, 200, "300", "600", "10", "230", "5", cut, "200", pe, y, z, false);
		ArrayList<ArrayList<String>> trimmed = HotWire.calcGcodeValues(true, edges, standard, y, y, z, z, 200, true, centerline, transition, y2, y2, z2, z2, exit, false);
		ArrayList<ArrayList<String>> plain = HotWire.calcGcodeValues(false, edges, standard, y, y, z, z, 200, false, centerline, transition, y2, y2, z2, z2, exit, false);
		// With trimming, the entry grows from 5 to 12 points and the transition from 4 to 9, while
		// the two cuts of 2 points and the 6-point exit stay the same.
		assertEquals(12 + 2 + 9 + 2 + 6, trimmed.get(0).size());
		assertEquals(5 + 2 + 4 + 2 + 6, plain.get(0).size());
		// Each G-code value is text with a trailing space.
		assertEquals("14.5 ", trimmed.get(0).get(1));
		assertEquals("40.0 ", trimmed.get(1).get(12 + 2 + 5));
	}
	
	@Test
	void numberTextIsCleaned()
	{
		// checkInt drops the fraction after either a point or a comma, and checkDouble turns a
		// decimal comma into a point.
		assertEquals("12", HotWire.checkInt("12.7"));
		assertEquals("12", HotWire.checkInt("12,7"));
		assertEquals("1.5", HotWire.checkDouble("1,5"));
	}
	
	@Test
	void airfoilFileIsReadAndResampled() throws Exception
	{
		String file = Paths.get(getClass().getResource("/naca2412.dat").toURI()).toString();
		ArrayList<Double> x = HotWire.inputFilesColumn1(file), y = HotWire.inputFilesColumn2(file);
		assertEquals(17, x.size());
		assertEquals(17, y.size());
		assertEquals(0.96234, x.get(1), E);
		assertEquals(0.00892, y.get(1), E);
		
		double[][] airfoil = HotWire.interpolateAirfoil(x, y, 10, 2);
		// Ten cutting points give 11 x values running from the trailing edge to the leading edge
		// and back; distribution 2 squares the spacing, so 0.8 becomes 0.64.
		assertArrayEquals(new double[] {1, .64, .36, .16, .04, 0, .04, .16, .36, .64, 1}, airfoil[0], E);
		assertEquals(0, airfoil[1][5], 1e-3);
		assertTrue(airfoil[1][3] > 0.05 && airfoil[1][7] < -0.03);
		// Distribution 1 spaces the points evenly.
		assertArrayEquals(new double[] {1, .5, 0, .5, 1}, HotWire.interpolateAirfoil(x, y, 5, 1)[0], E);
		
		x.add(0.5);
		// One more x than y values makes interpolateAirfoil return null, which the form turns into
		// an IOException.
		assertNull(HotWire.interpolateAirfoil(x, y, 10, 2));
	}
}
