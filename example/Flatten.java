import com.itextpdf.tool.xml.xtra.xfa.XFAFlattener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Flattens an XFA form (a PDF carrying XFA, or an XDP file) into a static PDF.
 * Usage: java -cp ... example/Flatten.java input.xdp|input.pdf output.pdf
 */
public class Flatten {
	public static void main(String[] args) throws Exception {
		try (InputStream input = new FileInputStream(args[0]);
				OutputStream output = new FileOutputStream(args[1])) {
			new XFAFlattener().flatten(input, output);
		}
	}
}
