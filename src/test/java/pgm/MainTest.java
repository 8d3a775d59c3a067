/*
 * Runs Main in the same JVM with System.out captured and checks the printed lines. It checks which
 * verdict each done() prints, how many call and done lines appear, and that each object is judged
 * on its own calls. It also checks that EqualityCheckRuntimeMonitor.cleanUp removes the monitors
 * of objects that became unreachable once a run ended. The verdict strings must match the printed
 * text character for character. Only valid arguments are passed, since Main exits the JVM on bad
 * ones.
 */
package pgm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import mop.EqualityCheckRuntimeMonitor;

class MainTest {
	static final String SUCCEED = "workded!";
	static final String FAIL = "The call times of A(), B(), C() are not equal";

	/** Runs the woven program and returns what it printed, a line an element. */
	static List<String> run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			Main.main(args);
		} finally {
			// The original stream is restored in finally, so a throwing main does not leave later
			// tests printing into the buffer.
			System.setOut(out);
		}
		return captured.toString().lines().collect(Collectors.toList());
	}

	/**
	 * Verdicts come out in argument order, because done() runs on the objects in turn after all
	 * calls.
	 */
	static List<String> verdicts(List<String> lines) {
		return lines.stream().filter(l -> l.equals(SUCCEED) || l.equals(FAIL)).collect(Collectors.toList());
	}

	@Test
	void eachCallIsPrintedAndEachDoneGivesTheVerdict() {
		// ABC has one of each call, so it succeeds. AB has no C, so it fails. BACCAB has two of
		// each, so it succeeds. The empty argument has zero of each, so it succeeds. That makes
		// 3+2+6+0 = 11 call lines and four done lines.
		List<String> lines = run("ABC", "AB", "BACCAB", "");
		assertEquals(List.of(SUCCEED, FAIL, SUCCEED, SUCCEED), verdicts(lines));
		assertEquals(11, lines.stream().filter(l -> l.matches("[abc], \\d+")).count());
		assertEquals(4, lines.stream().filter(l -> l.equals("done, ")).count());
	}

	@Test
	void eachObjectHasItsOwnMonitor() {
		// With one monitor per object, AB fails (no C) and C fails (no A or B). One shared monitor
		// would have seen one call of each letter, equal counts.
		assertEquals(List.of(FAIL, FAIL), verdicts(run("AB", "C")));
	}

	@Test
	void cleanUpDropsTheMonitorsOfCollectedObjects() throws InterruptedException {
		// The objects live only in main's local array, so they are unreachable once run returns.
		run("A", "B", "C");
		int cleaned = 0;
		// A collection is not guaranteed on the first System.gc(), so the loop retries up to 50
		// times, about a second, until cleanUp reports a removed entry.
		for (int i = 0; i < 50 && cleaned == 0; i++) {
			System.gc();
			Thread.sleep(20);
			cleaned = EqualityCheckRuntimeMonitor.cleanUp();
		}
		// At least one rather than exactly three, because only some objects may be collected, and
		// objects from other tests may be counted too.
		assertTrue(cleaned >= 1);
	}
}
