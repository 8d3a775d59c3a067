/*
 * Drives an EqualityCheckMonitor directly, without the woven program. Every word over a, b, c of
 * length 0 to 6 (1093 words in all) goes as events to its own fresh monitor, followed by done. The
 * test then compares the succeed and fail flags with whether the three letter counts are equal.
 * The same MyObj goes to every event, and the fresh monitor per word keeps the words apart.
 */
package mop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import pgm.MyObj;

class EqualityCheckMonitorTest {
	/**
	 * Every word over a, b, c of length 0 to 6, then done: succeed exactly when the three counts are
	 * equal, fail otherwise.
	 */
	@Test
	void doneSucceedsExactlyWhenCountsAreEqual() {
		MyObj o = new MyObj();
		for (int length = 0; length <= 6; length++) {
			// Each w in 0 to 3^length - 1 is one word: the loop below reads w's base-3 digits,
			// lowest first, as letters. For example, length 2 and w = 5 give digits 2 then 1, the
			// word "cb".
			for (int w = 0; w < Math.pow(3, length); w++) {
				EqualityCheckMonitor monitor = new EqualityCheckMonitor();
				int[] counts = new int[3];
				String word = "";
				for (int i = 0, rest = w; i < length; i++, rest /= 3) {
					int letter = rest % 3;
					counts[letter]++;
					word += (char) ('a' + letter);
					if (letter == 0)
						monitor.Prop_1_event_a(o);
					else if (letter == 1)
						monitor.Prop_1_event_b(o);
					else
						monitor.Prop_1_event_c(o);
				}
				monitor.Prop_1_event_done(o);
				boolean equal = counts[0] == counts[1] && counts[1] == counts[2];
				// The word is the assertion message, so a failure names the sequence that caused
				// it. The empty word has all counts zero and must succeed.
				assertEquals(equal, monitor.Prop_1_Category_succeed, word);
				assertEquals(!equal, monitor.Prop_1_Category_fail, word);
			}
		}
	}
}
