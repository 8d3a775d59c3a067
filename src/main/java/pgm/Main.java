/*
 * Builds one MyObj per argument and replays its letters as calls, round by round: round k makes
 * the k-th call of every object that has one, in argument order. After all rounds, done() runs on
 * each object in argument order. No arguments, or any character other than A, B or C, prints the
 * usage line and exits with status 1 before any object is made.
 */
package pgm;

/**
 * Each argument is the calls, one letter a call (A, B or C), for one new MyObj. The calls are made
 * in turn across the objects, the first letter of every argument first; then done() on each object
 * in argument order.
 */
public class Main {
	public static void main(String[] args) {
		// The regex runs on all arguments joined, so one check covers every letter. An empty
		// argument passes and gives an object whose only call is done().
		if (args.length == 0 || !String.join("", args).matches("[ABC]*")) {
			System.err.println("usage: pgm.Main CALLS... (one argument an object, its calls as letters A, B, C)");
			System.exit(1);
		}
		MyObj[] objs = new MyObj[args.length];
		int longest = 0;
		for (int i = 0; i < args.length; i++) {
			objs[i] = new MyObj();
			longest = Math.max(longest, args[i].length());
		}
		// Example: "AB", "C" calls A on object 0, then C on object 1, then B on object 0.
		for (int k = 0; k < longest; k++) {
			for (int i = 0; i < args.length; i++) {
				// Shorter arguments run out first and are skipped in the later rounds.
				if (k >= args[i].length())
					continue;
				char call = args[i].charAt(k);
				// Anything that is not A or B is taken as C, which holds because the check at the
				// start lets only those three letters through.
				if (call == 'A')
					objs[i].A();
				else if (call == 'B')
					objs[i].B();
				else
					objs[i].C();
			}
		}
		for (MyObj o : objs)
			o.done();
	}
}
