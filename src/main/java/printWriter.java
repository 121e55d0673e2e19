/*
 * Asks on standard input for an output file name, using gCode when the trimmed entry is blank,
 * then writes 123 to that text file and closes both.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Scanner;

public class printWriter 
{

	public static void main(String[] args) throws IOException
	{
		Scanner user = new Scanner(System.in);
		System.out.print("Output File Name: ");
		String outputFileName = user.nextLine().trim();
		if (outputFileName.isEmpty()) outputFileName = "gCode";
		PrintWriter output = new PrintWriter("C:/Users/user/Desktop/Eclipse/outputFiles/" + outputFileName + ".txt");
		output.println(123);
		
		user.close();
		output.close();
	}

}
