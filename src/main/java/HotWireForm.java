/*
 * Builds a Swing window with a left column of labelled inputs, check boxes and two buttons, and a
 * centre grid of five chart areas. Calculate reads every field as text and feeds it through the
 * HotWire static calculations in dependency order, storing each result in the shared Cache. It
 * then redraws the charts and enables Export; any exception shows a dialog and leaves Export
 * disabled. Export reads the Cache left by the last successful Calculate, writes settings.txt,
 * optionally mirrors the G-code values and writes gCode.txt. loadSettings reads a settings.txt
 * back into the machine fields.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.knowm.xchart.XChartPanel;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYChartBuilder;

// main window: the inputs of every HotWire step, Calculate and Export G-code, and the five charts
public class HotWireForm extends JFrame
{

	/**
	 * Zero rows with two columns lets the grid grow one row per label and input pair. Field
	 * initializers run in textual order, so this panel and charts must be declared above every
	 * field(), put() and area() call that adds to them.
	 */
	JPanel inputs = new JPanel(new GridLayout(0, 2, 4, 2));
	JPanel charts = new JPanel(new GridBagLayout());
	
	// files
	JTextField rootFile = field("Root airfoil file", "");
	JTextField tipFile = field("Tip airfoil file", "");
	/**
	 * The default output folder is the working directory, which is also where loadSettings looks
	 * when it runs before the user edits this field.
	 */
	JTextField outputFolder = field("Output folder", System.getProperty("user.dir"));
	// airfoil
	JTextField cP = field("Cutting points", "100");
	JTextField dC = field("Distribution coefficient", "1.5");
	// wing
	JTextField r = field("Root chord", "200");
	JTextField t = field("Tip chord", "150");
	JTextField ws = field("Wingspan", "400");
	JTextField s = field("Sweep", "30");
	JTextField hP = field("Hinge line %", "25");
	JTextField aR = field("Angle root (deg)", "0");
	JTextField aT = field("Angle tip (deg)", "0");
	JTextField xS = field("Wing x shift", "20");
	JTextField zS = field("Wing z shift", "100");
	JTextField cl = field("Centerline", "40");
	JTextField bT = field("Base thickness", "15");
	// block
	JTextField xSB = field("Block x shift", "10");
	JTextField bL = field("Block length", "230");
	JTextField fT = field("Foam thickness", "80");
	JTextField oOB = field("Offset outside block", "10");
	JTextField lEO = field("Leading edge offset", "5");
	JTextField tEO = field("Trailing edge offset", "5");
	// machine
	JTextField kR = field("Kerf root", "1");
	JTextField kT = field("Kerf tip", "1");
	JTextField cSR = field("Cutting speed root", "200");
	JTextField vMS = field("Vertical movement speed", "300");
	JTextField hMS = field("Horizontal movement speed", "600");
	JTextField wl = field("Wire length", "700");
	JTextField hAxis = field("Horizontal axis length", "400");
	JTextField hANL = field("Horizontal axis name left", "X");
	JTextField vANL = field("Vertical axis name left", "Y");
	JTextField hANR = field("Horizontal axis name right", "U");
	JTextField vANR = field("Vertical axis name right", "Z");
	
	/**
	 * Check boxes and buttons take one grid cell each, so these six fill three rows below the last
	 * text field.
	 */
	JCheckBox singleWing = put(new JCheckBox("Single wing"));
	JCheckBox trimEdges = put(new JCheckBox("Trim edges"));
	JCheckBox trimCenterline = put(new JCheckBox("Trim centerline"));
	JCheckBox mirror = put(new JCheckBox("Mirror"));
	JButton calculateButton = put(new JButton("Calculate"));
	JButton exportButton = put(new JButton("Export G-code"));
	
	/**
	 * Root and tip share the top row, layout and block the second, and the cut chart spans both
	 * columns of the third row.
	 */
	JPanel rootChart = area(0, 0, 1);
	JPanel tipChart = area(1, 0, 1);
	JPanel layoutChart = area(0, 1, 1);
	JPanel blockChart = area(1, 1, 1);
	JPanel cutChart = area(0, 2, 2);
	
	/**
	 * Holds every intermediate and final result of the last Calculate; export reads only from
	 * here, never from the chart panels.
	 */
	Cache cache = new Cache();
	
	public HotWireForm()
	{
		super("HotWire");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		calculateButton.addActionListener(e -> calculate());
		exportButton.addActionListener(e -> export());
		exportButton.setEnabled(false);		// works only after a Calculate
		// Both sides are wrapped in scroll panes so the long input column and large charts stay
		// reachable in a smaller window.
		add(new JScrollPane(inputs), BorderLayout.WEST);
		add(new JScrollPane(charts), BorderLayout.CENTER);
		setSize(1400, 900);
	}
	
	JTextField field(String label, String text)
	{
		inputs.add(new JLabel(label));
		return put(new JTextField(text, 12));
	}
	
	<T extends JComponent> T put(T component)
	{
		// Returning the same component, typed as the caller's type, lets field initializers add
		// and keep a component in one expression.
		inputs.add(component);
		return component;
	}
	
	JPanel area(int x, int y, int width)
	{
		// A BorderLayout holder with a single child lets draw swap charts without touching the
		// GridBag placement.
		JPanel area = new JPanel(new BorderLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		charts.add(area, c);
		return area;
	}
	
	// reads the six lines HotWire.printSettings writes; without the file the defaults stay
	public void loadSettings()
	{
		// The folder text goes through HotWire.checkPath before settings.txt is resolved inside
		// it; a missing file leaves the defaults as they are.
		File file = new File(HotWire.checkPath(outputFolder.getText()), "settings.txt");
		if (!file.exists())
		{
			return;
		}
		// This order must match the line order printSettings writes: four axis names, then wire
		// length, then horizontal axis length.
		JTextField[] fields = {hANL, vANL, hANR, vANR, wl, hAxis};
		try
		{
			List<String> lines = Files.readAllLines(file.toPath());
			// Reading stops at the shorter of the two, so a short file sets only the leading
			// fields and extra lines are ignored.
			for (int i = 0; i < fields.length && i < lines.size(); i++)
			{
				fields[i].setText(lines.get(i));
			}
		} catch (IOException e)
		{
			error(e);
		}
	}
	
	public void iniCharts()
	{
		// Empty charts give each area its size and axes before any Calculate, and a later draw
		// replaces them.
		draw(rootChart, new XYChartBuilder().width(450).height(250).title("Root airfoil").build());
		draw(tipChart, new XYChartBuilder().width(450).height(250).title("Tip airfoil").build());
		draw(layoutChart, new XYChartBuilder().width(300).height(500).build());
		draw(blockChart, new XYChartBuilder().width(450).height(250).build());
		draw(cutChart, new XYChartBuilder().width(850).height(430).build());
	}
	
	void draw(JPanel area, XYChart chart)
	{
		// Removing the old panel first keeps a single chart per area, and revalidate is needed so
		// the newly added panel gets laid out before repaint.
		area.removeAll();
		area.add(new XChartPanel<XYChart>(chart));
		area.revalidate();
		area.repaint();
	}
	
	void calculate()
	{
		// Disabling first means a failure anywhere below leaves Export off, so a partly refreshed
		// cache cannot be exported.
		exportButton.setEnabled(false);
		boolean single = singleWing.isSelected();
		try
		{
			// airfoils
			cache.setPathRoot(rootFile.getText());
			cache.setPathTip(tipFile.getText());
			// Both airfoils are resampled with the same cutting-point count and distribution, so
			// root and tip arrays line up point for point.
			cache.setxyDatInter(airfoil(cache.getPathRoot()));
			cache.setuzDatInter(airfoil(cache.getPathTip()));
			
			// layout
			cache.setLayoutBlock(HotWire.calcLayoutBlock(xSB.getText(), bL.getText(), zS.getText(), ws.getText()));
			cache.setLayoutBlockSide(HotWire.calcLayoutBlockSide(xSB.getText(), bL.getText(), fT.getText()));
			cache.setLayoutWing(HotWire.calcLayoutWing(xS.getText(), s.getText(), t.getText(), r.getText(), zS.getText(), ws.getText()));
			// The cut layout is derived from the wing layout just stored, so this call must follow
			// calcLayoutWing.
			cache.setLayoutCut(HotWire.calcLayoutCut(cache.getLayoutWing(), wl.getText()));
			
			// wing
			double[][] wing = HotWire.startWingConfig(cache.getxyDatInter(), cache.getuzDatInter(), hP.getText(), aR.getText(), aT.getText(),
					r.getText(), t.getText(), xS.getText(), s.getText(), cl.getText(), bT.getText(),
					cache.getLayoutBlock(), cache.getLayoutBlockSide(), cache.getLayoutWing(), cache.getLayoutCut(), single);
			// Rows 0 to 3 are the first wing's X, Y, U and Z, and rows 4 to 7 the second wing's.
			cache.setX(wing[0]);
			cache.setY(wing[1]);
			cache.setU(wing[2]);
			cache.setZ(wing[3]);
			cache.setX2(wing[4]);
			cache.setY2(wing[5]);
			cache.setU2(wing[6]);
			cache.setZ2(wing[7]);
			
			// speeds
			cache.setCuttingSpeed(HotWire.calcCuttingSpeed(cSR.getText(), cache.getLayoutCut(), r.getText()));
			cache.setSafetyHeight(HotWire.calcSafetyHeight(fT.getText(), oOB.getText()));
			cache.setSafetyX(HotWire.calcSafetyX(xSB.getText(), bL.getText(), oOB.getText()));
			
			// cut path and moves
			cache.setTrimEdges(trimEdges.isSelected());
			cache.setTrimCenterline(trimCenterline.isSelected());
			double[][] cut = HotWire.startCutPath(cache.getX(), cache.getY(), cache.getU(), cache.getZ(), kR.getText(), kT.getText(),
					zS.getText(), ws.getText(), wl.getText(), cl.getText(), vMS.getText(), hMS.getText(), cache.getLayoutCut(),
					lEO.getText(), tEO.getText(), cache.getTrimEdges(), cache.getTrimCenterline(), cache.getLayoutBlockSide(),
					cache.getCuttingSpeed(), cache.getSafetyHeight(), cache.getSafetyX(), xSB.getText(), bL.getText(), cSR.getText(), single);
			cache.setXCut(cut[0]);
			cache.setYCut(cut[1]);
			cache.setUCut(cut[2]);
			cache.setZCut(cut[3]);
			cache.setXCut2(cut[4]);
			cache.setYCut2(cut[5]);
			cache.setUCut2(cut[6]);
			cache.setZCut2(cut[7]);
			// The parallel entry points are computed once and shared by every entry, transition
			// and exit calculation below.
			double[] parallelEntryPts = HotWire.calcParalelEntryPt(cache.getLayoutCut(), xSB.getText(), bL.getText(), tEO.getText());
			cache.setEntryStandard(HotWire.calcEntryStandard(cache.getSafetyX(), xSB.getText(), bL.getText(), cache.getSafetyHeight(),
					cache.getYCut(), cache.getZCut(), cache.getCuttingSpeed(), vMS.getText(), hMS.getText(), cSR.getText(), tEO.getText(), parallelEntryPts));
			cache.setEntryTrimEdges(HotWire.calcEntryTrimEdges(cache.getLayoutCut(), lEO.getText(), kR.getText(), tEO.getText(),
					cache.getSafetyX(), cache.getSafetyHeight(), cache.getYCut(), cache.getZCut(), vMS.getText(), hMS.getText(),
					xSB.getText(), bL.getText(), cSR.getText(), parallelEntryPts));
			cache.setTransitionStandard(HotWire.calcTransitionStandard(cache.getSafetyX(), cache.getYCut(), cache.getYCut2(),
					cache.getZCut(), cache.getZCut2(), cache.getCuttingSpeed(), hMS.getText(), xSB.getText(), bL.getText(), vMS.getText(),
					cSR.getText(), parallelEntryPts));
			cache.setTransitionTrimCenterline(HotWire.calcTransitionTrimCenterline(cache.getSafetyX(), cache.getYCut(), cache.getSafetyHeight(),
					cl.getText(), cache.getYCut2(), cache.getZCut(), cache.getZCut2(), cache.getCuttingSpeed(), vMS.getText(), hMS.getText(),
					xSB.getText(), bL.getText(), cSR.getText(), tEO.getText(), cache.getLayoutCut(), parallelEntryPts));
			cache.setExit(HotWire.calcExit(cache.getSafetyX(), cache.getYCut2(), cache.getSafetyHeight(), cache.getZCut2(),
					cache.getCuttingSpeed(), vMS.getText(), hMS.getText(), xSB.getText(), bL.getText(), tEO.getText(), cache.getLayoutCut(),
					cSR.getText(), parallelEntryPts, cache.getYCut(), cache.getZCut(), single));
			
			// G-code
			cache.setGCodeValues(HotWire.calcGcodeValues(cache.getTrimEdges(), cache.getEntryTrimEdges(), cache.getEntryStandard(),
					cache.getXCut(), cache.getYCut(), cache.getUCut(), cache.getZCut(), cache.getCuttingSpeed(), cache.getTrimCenterline(),
					cache.getTransitionTrimCenterline(), cache.getTransitionStandard(),
					cache.getXCut2(), cache.getYCut2(), cache.getUCut2(), cache.getZCut2(), cache.getExit(), single));
			// Throws when the values exceed the horizontal axis length, as the test with an axis
			// of 100 shows; the catch then reports it and Export stays disabled.
			HotWire.verifyGcodeLimits(cache.getGCodeValues(), hAxis.getText());
			
			// charts
			draw(rootChart, visualization.airfoil("Root airfoil", cache.getxyDatInter()));
			draw(tipChart, visualization.airfoil("Tip airfoil", cache.getuzDatInter()));
			draw(layoutChart, visualization.layout(cache.getLayoutBlock(), cache.getLayoutWing(), cache.getLayoutCut()));
			double aspect = visualization.calculateAspectBlock(cache.getLayoutBlockSide(), cache.getX(), cache.getY(), cache.getU(), cache.getZ());
			// The block chart keeps a height of 250 and scales its width by the computed aspect,
			// so an aspect of 1.8 gives a preferred size of 450 by 250.
			blockChart.setPreferredSize(new Dimension((int) (250 * aspect), 250));
			draw(blockChart, visualization.block(cache.getLayoutBlockSide(), cache.getX(), cache.getY(), cache.getU(), cache.getZ(),
					cache.getX2(), cache.getY2(), cache.getU2(), cache.getZ2()));
			// The cut chart draws the same entry and transition variants the G-code used, chosen
			// by the cached trim flags.
			draw(cutChart, visualization.cut(cache.getLayoutBlockSide(), cache.getXCut(), cache.getYCut(), cache.getUCut(), cache.getZCut(),
					cache.getXCut2(), cache.getYCut2(), cache.getUCut2(), cache.getZCut2(),
					cache.getTrimEdges() ? cache.getEntryTrimEdges() : cache.getEntryStandard(),
					cache.getTrimCenterline() ? cache.getTransitionTrimCenterline() : cache.getTransitionStandard(), cache.getExit()));
			// Export is enabled only after every calculation, the limit check and all five charts
			// have succeeded.
			exportButton.setEnabled(true);
		} catch (Exception e)
		{
			error(e);
		}
	}
	
	double[][] airfoil(String path) throws IOException
	{
		try
		{
			return HotWire.startAirfoils(path, cP.getText(), dC.getText());
		} catch (NullPointerException e)		// interpolateAirfoil gives null for unequal counts
		{
			// Turning the null result into an IOException naming the file gives calculate's
			// handler a readable message instead of a bare NullPointerException.
			throw new IOException("Number of x and y coordinates are unequal in " + path);
		}
	}
	
	void export()
	{
		// The folder is read at export time, so changing it after Calculate changes where files go
		// without recalculating.
		String folder = outputFolder.getText();
		try
		{
			// printSettings writes settings.txt and returns the four axis letters, which are then
			// turned back into strings for writeGcode.
			char[] axes = HotWire.printSettings(folder, hANL.getText(), vANL.getText(), hANR.getText(), vANR.getText(), wl.getText(), hAxis.getText());
			cache.setHANL(axes[0]);
			cache.setVANL(axes[1]);
			cache.setHANR(axes[2]);
			cache.setVANR(axes[3]);
			cache.setPathExport(folder);
			ArrayList<ArrayList<String>> values = cache.getGCodeValues();
			// Mirroring happens only at export, so toggling Mirror needs no new Calculate.
			if (mirror.isSelected())
			{
				values = HotWire.mirrorGCode(values);
			}
			ArrayList<String> gCode = HotWire.writeGcode(values, "" + cache.getHANL(), "" + cache.getVANL(), "" + cache.getHANR(), "" + cache.getVANR());
			HotWire.exportGCode(gCode, folder, "/gCode.txt");
			// The confirmation shows the absolute form of the checked folder, which the export
			// test compares against its temp directory.
			JOptionPane.showMessageDialog(this, "Wrote gCode.txt and settings.txt to " + new File(HotWire.checkPath(folder)).getAbsolutePath());
		} catch (Exception e)
		{
			error(e);
		}
	}
	
	void error(Exception e)
	{
		// toString includes the exception class name, which the error test relies on when it looks
		// for NumberFormatException.
		JOptionPane.showMessageDialog(this, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
