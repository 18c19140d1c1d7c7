/*
 * Receives a task's progress, failure and reset calls; every method here unconditionally throws
 * NullPointerException.
 */
package app.task;

public class TaskController {

	public void onProgress(String message) {
		throw new NullPointerException();
	}

	public void onFailure(final String message) {
		throw new NullPointerException();
	}

	public void reset() {
		throw new NullPointerException();
	}
	
}
