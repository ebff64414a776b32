/*
 * Runs as a thread that drains one output stream of a child process, either standard output or the
 * error stream as chosen at construction, line by line. Each line is echoed to the console when it
 * starts with one of the given prefixes, and is written to a UTF-8 log file when a file name is
 * given. Another thread can end the loop early with stopit(), which sets a volatile flag read
 * before each line. After a normal exit that followed a stop, the process is destroyed.
 */
package solrato.nusek.commons;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessRedirector extends Thread {
	private static final Logger LOGGER = Logger
			.getLogger(ProcessRedirector.class.getName());

	private Process p;
	private final boolean errStream;
	private final String logFileName;
	private final String[] redirectConditionPrefix;
	private final boolean consoleRedirEnabled;
	private volatile boolean finished = false;

	/**
	 * A null or empty file name turns off the log file, and a null or empty prefix list turns off
	 * console echo. For example, with prefixes "ERR" and "WARN", the line "WARN: low" is echoed
	 * but "info" is not.
	 */
	public ProcessRedirector(Process p, boolean errorStream, String filename,
			String... consoleRedirPrefix) {
		LOGGER.entering(ProcessRedirector.class.getName(), "ProcessRedirector");

		this.p = p;
		this.errStream = errorStream;
		if (filename != null) {
			if ("".equals(filename)) {
				logFileName = null;
			} else {
				logFileName = filename;
			}
		} else {
			logFileName = null;
		}

		if (consoleRedirPrefix == null || consoleRedirPrefix.length == 0) {
			consoleRedirEnabled = false;
			redirectConditionPrefix = null;
		} else {
			this.redirectConditionPrefix = consoleRedirPrefix;
			consoleRedirEnabled = true;
		}
	}

	/**
	 * Called from another thread; the loop only checks the flag between lines, so a readLine
	 * already waiting on a silent process keeps waiting.
	 */
	public void stopit() {
		LOGGER.log(Level.FINER, "the thread has stopped");
		finished = true;
	}

	@Override
	public void run() {
		LOGGER.log(Level.FINE, "running process redirector thread");
		BufferedReader reader = null;
		if (errStream) {
			reader = new BufferedReader(
					new InputStreamReader(p.getErrorStream()));
		} else {
			reader = new BufferedReader(
					new InputStreamReader(p.getInputStream()));
		}
		Writer writer = null;
		if (logFileName != null) {
			try {
				writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(logFileName), "utf-8"));
			} catch (UnsupportedEncodingException | FileNotFoundException e) {
				String msg = "failed to open file " + logFileName;
				Conio.getInst().println(msg, true);
				LOGGER.log(Level.SEVERE, msg, e);
				// The stream is still read to its end, so the process never blocks on a full pipe.
			}
		} else {
			LOGGER.log(Level.FINE, "redirect only to console");
		}

		String out;
		try {
			// The flag is tested before each read, so a stop takes effect after the current line.
			// The loop also ends at end of stream, when the process closes it.
			while (!finished && (out = reader.readLine()) != null) {
				if (consoleRedirEnabled && lineMatchesPrefixCondition(out)) {
					// Passes true for error-stream lines and false for standard-output lines, so
					// the echoed text keeps its stream distinction.
					if (errStream) {
						Conio.getInst().println(out, true);
					} else {
						Conio.getInst().println(out, false);
					}
				}
				if (writer != null) {
					// readLine strips the original line terminator, so every line is written with
					// a single "\n" whatever the platform.
					writer.write(out + "\n");
					// Flushes on about one line in five, chosen at random; the close() below
					// flushes whatever remains.
					if (new Random().nextInt() % 5 == 0) {
						writer.flush();
					}
				}
			}

			if (writer != null) {
				writer.close();
			}

			reader.close();

		} catch (IOException e1) {
			String msg = "error occurred while redirecting";
			Conio.getInst().println(msg, true);
			LOGGER.log(Level.SEVERE, msg, e1);
			// Returns before the destroy step, so the process is not destroyed even if stopit()
			// was called.
			return;
		}

		// Reached only after a normal end of the loop. Only stopit() ends the process: at the end of
		// this stream, the other stream of the process may still have lines to give.
		if (finished) {
			p.destroy();
		}
	}

	/**
	 * Returns true at the first prefix the line starts with. It is only called when console echo
	 * is on, so the prefix array is not null here.
	 */
	private boolean lineMatchesPrefixCondition(String out) {
		for (String prefix : redirectConditionPrefix) {
			if (out.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
