/*
 * Feeds "wing" to printWriter.main through standard input and checks that it writes 123 into
 * wing.txt under a fixed folder, then restores System.in and removes the file.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

class printWriterTest
{
	@Test
	void writesTheNumberToTheNamedFile() throws Exception
	{
		Path top = Paths.get("C:");
		// The whole tree under C: is deleted afterwards only when this test created it, as happens
		// where C: is an ordinary relative folder name.
		boolean made = !Files.exists(top);
		Path folder = Files.createDirectories(Paths.get("C:/Users/user/Desktop/Eclipse/outputFiles"));
		InputStream in = System.in;
		try
		{
			System.setIn(new ByteArrayInputStream("wing\n".getBytes()));
			printWriter.main(new String[0]);
			assertEquals(List.of("123"), Files.readAllLines(folder.resolve("wing.txt")));
		} finally
		{
			System.setIn(in);
			Files.deleteIfExists(folder.resolve("wing.txt"));
			if (made)
			{
				Files.walk(top).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
