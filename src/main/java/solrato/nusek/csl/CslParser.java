package solrato.nusek.csl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CslParser {
	private BufferedReader reader;

	public CslParser(String filename) throws FileNotFoundException {
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(
				new File(filename))));
	}

	/**
	 * Single use: the reader is closed at the end, so a second call throws IOException.
	 */
	public List<Csl> parse() throws IOException {
		List<Csl> list = new ArrayList<>();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				Csl parsed = null;
				try {
					parsed = CslType.parse(line);
				} catch (ParseException e) {
					// lines that cannot be parsed are skipped
					continue;
				}
				// A null result from CslType.parse, for example for a line that is not a constraint,
				// is dropped like a parse error.
				if (parsed != null) {
					list.add(parsed);
				}
			}
		} finally {
			reader.close();
		}
		return list;
	}
}
