/*
 * Callbacks a task uses to report cancellation, completion and text messages.
 */
package app.task;

public interface TaskListener {
	
	/**
	 * 取消
	 */
	void onCancel();
	/**
	 * 执行完毕
	 */
	void onFinish();
	/**
	 * 返回提示信息
	 */
	void onData(String value);
	
}
