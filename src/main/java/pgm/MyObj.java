package pgm;

/**
 * All four method bodies are empty; a call has no effect of its own.
 */
public class MyObj {
	public void A() {
	}
	
	public void B() {
	}
	
	public void C() {
	}
	
	public void done() {
	}
}
