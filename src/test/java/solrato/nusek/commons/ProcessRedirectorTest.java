/*
 * Tests ProcessRedirector, a thread that drains one stream of a Process into a log file and echoes
 * chosen lines to the matching System stream, and its stopit call, which ends the process.
 */
package solrato.nusek.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessRedirectorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String read(String log) throws Exception {
		return new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void eachStreamLandsWholeInItsLogAndPrefixedLinesOnItsChannel() throws Exception {
		String outLog = new File(tmp.getRoot(), "out.log").getPath();
		String errLog = new File(tmp.getRoot(), "err.log").getPath();
		PrintStream stdout = System.out;
		PrintStream stderr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try {
			// stdout ends first, while stderr still has a line to give
			Process p = Bash.exec("sh", "-c",
					"echo hello; echo skip; echo hx; exec 1>&-; sleep 0.3; echo err1 >&2; echo err2 >&2");
			// With false it reads stdout and echoes to System.out only the lines starting with
			// "h", here "hello" and "hx", while the log gets every line.
			ProcessRedirector o = new ProcessRedirector(p, false, outLog, "h");
			// True selects stderr and System.err; "err1" passes the prefix and "err2" does not.
			ProcessRedirector e = new ProcessRedirector(p, true, errLog, "err1");
			o.start();
			e.start();
			// Both joins come before the finally block, so every echo lands in the captured
			// buffers.
			o.join();
			e.join();
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		assertEquals("hello\nskip\nhx\n", read(outLog));
		assertEquals("err1\nerr2\n", read(errLog));
		assertEquals("hello\nhx\n", out.toString());
		assertEquals("err1\n", err.toString());
	}

	@Test
	public void stopitEndsTheProcess() throws Exception {
		Process p = Bash.exec("sh", "-c", "while true; do echo tick; sleep 0.05; done");
		// No prefix is given and the log path is null; the shell loop never ends on its own, so
		// the process exits within five seconds only because stopit ends it.
		ProcessRedirector r = new ProcessRedirector(p, false, null);
		r.start();
		r.stopit();
		r.join();
		assertTrue(p.waitFor(5, TimeUnit.SECONDS));
	}

	@Test
	public void aLogFileThatCannotOpenStillDrainsTheStream() throws Exception {
		// far more than a pipe's buffer holds
		Process p = Bash.exec("seq", "1", "100000");
		// The folder "no" does not exist, so the log cannot open; if the redirector stopped
		// reading then, seq would block on a full pipe and waitFor would time out.
		ProcessRedirector r = new ProcessRedirector(p, false, new File(tmp.getRoot(), "no/out.log").getPath());
		r.start();
		try {
			assertTrue(p.waitFor(5, TimeUnit.SECONDS));
			// destroy closes the stream, so let the redirector read its last lines first
			r.join();
		} finally {
			p.destroy();
		}
	}
}
