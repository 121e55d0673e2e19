/*
 * Drives the HotWire window end to end. Each test starts the application through HotWire.main,
 * picks the live HotWireForm, points both airfoil fields at a bundled NACA 2412 file and the
 * output folder at a temp directory, then disposes the form. press clicks a button on the event
 * thread and collects and closes every dialog it raises, so tests can assert on error and
 * confirmation messages. chart reads back the XYChart held by a chart area.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.knowm.xchart.XChartPanel;
import org.knowm.xchart.XYChart;

// drives the window as HotWire.main starts it; runs under Xvfb in CI
@Timeout(60)
class HotWireFormTest
{
	HotWireForm form;
	@TempDir Path dir;
	
	@BeforeEach
	void start() throws Exception
	{
		HotWire.main(new String[0]);
		// Forms from earlier tests are disposed and no longer displayable, so only the one just
		// started is picked.
		for (Frame frame : Frame.getFrames())
		{
			if (frame instanceof HotWireForm && frame.isDisplayable())
			{
				form = (HotWireForm) frame;
			}
		}
		String airfoil = Paths.get(getClass().getResource("/naca2412.dat").toURI()).toString();
		form.rootFile.setText(airfoil);
		form.tipFile.setText(airfoil);
		form.outputFolder.setText(dir.toString());
	}
	
	@AfterEach
	void close()
	{
		form.dispose();
	}
	
	// clicks on the event thread and closes each dialog it opens, returning their messages
	static List<String> press(JButton button) throws Exception
	{
		List<String> messages = new ArrayList<>();
		// invokeLater keeps the test thread free while a modal dialog blocks the click handler.
		SwingUtilities.invokeLater(button::doClick);
		while (true)
		{
			// An empty invokeAndWait returns only after the queued click has been processed, so
			// any dialog it opened is showing by then; disposing one may let the handler continue
			// and open another, hence the loop.
			SwingUtilities.invokeAndWait(() -> {});
			JDialog dialog = null;
			for (Window window : Window.getWindows())
			{
				if (window instanceof JDialog && window.isShowing())
				{
					dialog = (JDialog) window;
				}
			}
			if (dialog == null)
			{
				return messages;
			}
			// The option pane is taken as the first component of the dialog's content pane, which
			// is how JOptionPane builds its dialogs.
			messages.add(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage().toString());
			dialog.dispose();
		}
	}
	
	static XYChart chart(JPanel area)
	{
		return (XYChart) ((XChartPanel<?>) area.getComponent(0)).getChart();
	}
	
	@Test
	void startsWithEmptyChartsAndLoadsSettings() throws Exception
	{
		assertTrue(form.isShowing());
		for (JPanel area : new JPanel[] {form.rootChart, form.tipChart, form.layoutChart, form.blockChart, form.cutChart})
		{
			assertTrue(chart(area).getSeriesMap().isEmpty());
		}
		assertFalse(form.exportButton.isEnabled());
		HotWire.printSettings(dir.toString(), "a", "b", "c", "d", "900", "500");
		SwingUtilities.invokeAndWait(form::loadSettings);
		// Lower-case names and whole numbers come back upper-case and with a decimal part, so
		// printSettings normalises what it writes.
		assertEquals(List.of("A", "B", "C", "D", "900.0", "500.0"), List.of(form.hANL.getText(), form.vANL.getText(),
				form.hANR.getText(), form.vANR.getText(), form.wl.getText(), form.hAxis.getText()));
	}
	
	@Test
	void calculateDrawsTwoWingsOrSingleWing() throws Exception
	{
		assertEquals(List.of(), press(form.calculateButton));
		assertEquals(1, chart(form.rootChart).getSeriesMap().size());
		assertEquals(1, chart(form.tipChart).getSeriesMap().size());
		assertEquals(4, chart(form.layoutChart).getSeriesMap().size());
		assertEquals(5, chart(form.blockChart).getSeriesMap().size());
		assertEquals(11, chart(form.cutChart).getSeriesMap().size());
		assertTrue(form.exportButton.isEnabled());
		// entry 5, cut 101, transition 4, second cut 101, exit 6
		assertEquals(217, form.cache.getGCodeValues().get(0).size());
		for (String y : form.cache.getGCodeValues().get(1))
		{
			double value = Double.parseDouble(y);
			// Every vertical value must stay within 0 to 90.
			assertTrue(value >= 0 && value <= 90, y);
		}
		
		form.singleWing.setSelected(true);
		assertEquals(List.of(), press(form.calculateButton));
		// A single wing drops the transition and the second cut, leaving 5 + 101 + 6 = 112 values.
		assertEquals(5 + 101 + 6, form.cache.getGCodeValues().get(0).size());
		
		form.hAxis.setText("100");
		// An axis of 100 is shorter than the computed x travel, so Calculate must end in exactly
		// this one error message.
		assertEquals(List.of("x values exeed axis limit: "), press(form.calculateButton));
	}
	
	static Map<Character, String> axes(String line)
	{
		Map<Character, String> values = new HashMap<>();
		// Splits a G-code line into words keyed by their first letter, so "X1.5" maps X to "1.5".
		for (String word : line.trim().split("\\s+"))
		{
			values.put(word.charAt(0), word.substring(1));
		}
		return values;
	}
	
	@Test
	void exportWritesGCodeAndSettingsAndMirrors() throws Exception
	{
		press(form.calculateButton);
		assertEquals(List.of("Wrote gCode.txt and settings.txt to " + dir), press(form.exportButton));
		assertEquals(List.of("X", "Y", "U", "Z", "700.0", "400.0"), Files.readAllLines(dir.resolve("settings.txt")));
		List<String> gCode = Files.readAllLines(dir.resolve("gCode.txt"));
		assertEquals(List.of("G90", "M3"), gCode.subList(0, 2));
		assertEquals("M5", gCode.get(gCode.size() - 1));
		// 217 move lines plus the G90 and M3 header and the closing M5.
		assertEquals(217 + 3, gCode.size());
		for (String line : gCode.subList(2, gCode.size() - 1))
		{
			assertTrue(line.matches("G1 X\\S+ Y\\S+ U\\S+ Z\\S+ F\\S+ ?"), line);
		}
		
		form.mirror.setSelected(true);
		press(form.exportButton);
		List<String> mirrored = Files.readAllLines(dir.resolve("gCode.txt"));
		for (int i = 2; i < gCode.size() - 1; i++)
		{
			Map<Character, String> plain = axes(gCode.get(i)), mirror = axes(mirrored.get(i));
			// Mirroring swaps the left pair X and Y with the right pair U and Z on every move,
			// while the feed rate stays the same.
			assertEquals(List.of(plain.get('U'), plain.get('Z'), plain.get('X'), plain.get('Y'), plain.get('F')),
					List.of(mirror.get('X'), mirror.get('Y'), mirror.get('U'), mirror.get('Z'), mirror.get('F')));
		}
	}
	
	@Test
	void harmlessMistakeShowsItsReasonAndTheWindowGoesOn() throws Exception
	{
		// Non-numeric text in a numeric field must produce a single error dialog and leave Export
		// disabled.
		form.r.setText("abc");
		List<String> messages = press(form.calculateButton);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("NumberFormatException"), messages.get(0));
		assertFalse(form.exportButton.isEnabled());
		
		form.r.setText("200");
		assertEquals(List.of(), press(form.calculateButton));
		assertTrue(form.exportButton.isEnabled());
	}
}
