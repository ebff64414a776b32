/*
 * Collects figures about a generated suite and renders them as a Markdown-style summary: counts,
 * average test length, M.C. time and memory, configuration sizes and constraints. A single shared
 * instance comes from getInstance(). Its first call tries to restore an earlier serialized
 * instance from SuiteInfo.serial under the suite path, and serialize() writes the shared instance
 * back to that file. parseMemLog() derives peak memory from a log file. printSummaryOnFile()
 * writes the same text as toString() to suiteinfo.md.
 */
package solrato.nusek.commons;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import solrato.nusek.csl.Csl;
import solrato.nusek.oil.OilSpec;

public class SuiteInfo implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(SuiteInfo.class
			.getName());

	/**
	 * Set either by readSessionInfo from the serialized file or by getInstance from a freshly
	 * built object.
	 */
	private static SuiteInfo self = null;

	/**
	 * Static, so it is not part of the serialized state; readSessionInfo computes it, so
	 * getInstance() must run once before serialize().
	 */
	private static String SERIALIZED_FILENAME;

	// Basic Section
	private Date date = new Date();
	private int nProperty = 0;

	private int nTraces = 0;
	private int nTests = 0;
	private double avgLen = 0.0;
	/**
	 * Seconds; getSummary splits this into hours, minutes and seconds.
	 */
	private int mcTime = 0;
	/**
	 * Megabytes, as printed by getSummary and as computed by parseMemLog.
	 */
	private long memory = 0;

	// Configuration section
	private int nTasks = 0;
	private int nResources = 0;
	private int nEvents = 0;

	// Constraint Section
	private List<Csl> constraints = new ArrayList<>();

	private SuiteInfo() {
		readSessionInfo();
	}

	// singleton
	public static SuiteInfo getInstance() {
		if (self == null) {
			SuiteInfo created = new SuiteInfo();
			// the constructor may already have loaded a serialized instance
			if (self == null) {
				self = created;
			}
		}
		return self;
	}

	public static void serialize() {
		try (ObjectOutputStream objOut = new ObjectOutputStream(
				new FileOutputStream(SERIALIZED_FILENAME))) {
			objOut.writeObject(self);
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "failed to serialize", e);
			return;
		}
		LOGGER.log(Level.FINE,
				"Successfully serialized to " + SERIALIZED_FILENAME);
	}

	private void readSessionInfo() {
		ObjectInputStream inputStream = null;
		try {
			// calculate path using Config
			SERIALIZED_FILENAME = Config.getSuitePath() + Config.getDirDelim()
					+ "SuiteInfo.serial";
			// A missing file is the normal first-run case and is logged only at FINE; an
			// unreadable or incompatible file is logged as severe, and the new empty instance is
			// used.
			inputStream = new ObjectInputStream(new FileInputStream(
					SERIALIZED_FILENAME));
			// if failed to read, the self stays null
			self = (SuiteInfo) inputStream.readObject();
			inputStream.close();

		} catch (FileNotFoundException e) {
			LOGGER.log(Level.FINE,
					"there is no existing SuiteInfo. Creating a new one");
		} catch (IOException | ClassNotFoundException e) {
			LOGGER.log(Level.SEVERE, "failed to open object input stream");
		} catch (IllegalAccessException e) {
			// Raised by Config.getSuitePath when the suite path is unset; in that case the file
			// name is not assigned here.
			LOGGER.log(Level.SEVERE, "Suite path is not initialized yet");
		}
		if (self != null) {
			LOGGER.log(Level.FINE, self.toString());
		}
	}

	public void updateConfig(OilSpec oil) {
		nTasks = oil.getTasks().size();
		nResources = oil.getResources().size();
		nEvents = oil.getEvents().size();
	}

	public String getSummary() {
		// Example: 3725 seconds gives 3725/3600 = 1 hour, 3725/60 = 62 and 62 % 60 = 2 minutes,
		// and 3725 % 60 = 5 seconds, printed as "1h 2m 5s".
		int hh = mcTime / 3600;
		int mm = (mcTime / 60) % 60;
		int ss = mcTime % 60;
		// The date is set when this object is created and is kept through serialization, so a
		// restored instance shows its original date.
		String summary = "# Suite Information \n" + "  - Date  : "
				+ new SimpleDateFormat("MM/dd/yyyy").format(date) + "\n"
				+ "  - Trap properties: " + nProperty + "\n"
				+ "  - Traces         : " + nTraces + "\n"
				+ "  - Test sequences : " + nTests + "\n"
				+ "  - Avg. test len. : "
				+ String.format("%.2f", avgLen) + "\n" + "  - M.C. Time      : "
				+ hh + "h " + mm + "m " + ss + "s \n"
				+ "  - M.C. Memory    : " + memory + " MB \n" + "\n"
				+ "# Configuration\n" + "  - Tasks    : " + nTasks + "\n"
				+ "  - Resources: " + nResources + "\n" + "  - Events   : "
				+ nEvents + "\n";
		summary += "\n# Constraints\n";
		// Each constraint appears in its own toString form, the same text ConstraintWrapper writes
		// to its file.
		for (Csl csl : constraints) {
			summary += "  - " + csl.toString() + "\n";
		}
		summary += "\n";
		return summary;
	}

	@Override
	public String toString() {
		return getSummary();
	}

	/**
	 * Write the summary on suiteinfo.md in the suite path
	 * 
	 * @throws IOException
	 * @throws IllegalAccessException
	 */
	public void printSummaryOnFile() throws IOException,
			IllegalAccessException {
		String FILE_NAME = Config.getSuitePath() + Config.getDirDelim()
				+ "suiteinfo.md";
		try (Writer writer = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(FILE_NAME)))) {
			writer.write(getSummary());
			LOGGER.log(Level.FINE, "writing SuiteInfo summary on file " + FILE_NAME);
		}
	}

	// Most setters below ignore a zero input, since a zero is most likely
	// a default value that would otherwise overwrite an existing one.

	public void setnTraces(int nTraces) {
		if (nTraces == 0) {
			return;
		}
		this.nTraces = nTraces;
	}

	public void setnTests(int nTests) {
		if (nTests == 0) {
			return;
		}
		this.nTests = nTests;
	}

	/**
	 * Unlike the other setters, this one stores zero as well.
	 */
	public void setMemory(int memory) {
		this.memory = memory;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in the summary.
	 */
	public void setConstraints(List<Csl> constraints) {
		this.constraints = constraints;
	}

	public void setMcTime(int mcTime) {
		if (mcTime == 0) {
			return;
		}
		this.mcTime = mcTime;
	}

	/**
	 * Reads the whole file named by Config.getMemFname() into memory first, and closes it even if
	 * reading fails.
	 */
	public void parseMemLog() throws IllegalAccessException, IOException {
		String fname = Config.getMemFname();
		BufferedReader reader = new BufferedReader(new FileReader(fname));
		List<String> lines = new ArrayList<>();
		String aLine = null;
		try {
			while ((aLine = reader.readLine()) != null) {
				lines.add(aLine);
			}
		} finally {
			reader.close();
		}

		// get pid;
		String pid = null;
		for (String line : lines) {
			if (line.contains("0:01")) {
				String[] tokens = line.split(" ");
				pid = tokens[1];
				break;
			}
		}

		// get memory
		long max = 0;
		// Peak memory is the largest fifth space-separated token among lines containing "NuSMV
		// -source". A line with fewer tokens, or with a non-integer there, throws. For example, a
		// peak of 262144 gives 262144*4/1024 = 1024 MB.
		for (String line : lines) {
			if (line.contains("NuSMV -source")) {
				String[] tokens = line.split(" ");
				long mem = Integer.parseInt(tokens[4]);
				if (mem > max) {
					max = mem;
				}
			}
		}

		// update memory
		memory = max * 4 / 1024;
	}

	public void setnProperty(int nProperty) {
		if (nProperty == 0) {
			return;
		}
		this.nProperty = nProperty;
	}

	public void setAvgLen(double avgLen) {
		// The zero check is an exact comparison, so any nonzero average, however small, is stored.
		if (avgLen == 0) {
			return;
		}
		this.avgLen = avgLen;
	}
}
