/*
 * Runs a daemon thread with its own Android Looper and delivers integer messages to it, so
 * onReceiveMessage runs on that thread instead of the caller's. Call start() before getHandler()
 * or sendMessage(). Those calls block in LooperThread.getHandler until run() has built the
 * Handler. quit stops the loop, interrupts the thread and joins it.
 */
package com.melvilix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RunInOtherThread {

	private LooperThread localThread = new LooperThread();

	/**
	 * Once start() has run, this waits for run() to create the handler. Before start() it is null.
	 */
	public Handler getHandler() {
		return localThread.getHandler();
	}

	public void start() {
		localThread.setDaemon(true);
		localThread.start();
	}

	public void quit(boolean value) {
		if (localThread != null && localThread.isAlive()) {
			localThread.getHandler().getLooper().quit();
			localThread.interrupt();

			System.out.println("status = " + localThread.isInterrupted());

			try {
				localThread.join();
			} catch (InterruptedException e) {
				System.out.println("join = " + e.getMessage());
				e.printStackTrace();
			}
			if(value)
				localThread = null;
		}
	}

	public void sendMessage(int message) {
		getHandler().sendEmptyMessage(message);
	}

	private class LooperThread extends Thread {

		private Handler mHandler;

		@Override
		public void run() {
			Looper.prepare();

			mHandler = new Handler() {
				public void handleMessage(Message msg) {
					onReceiveMessage(msg.what);
				}
			};
			// Wakes any caller waiting in getHandler once mHandler has been assigned.
			synchronized (this) {
				notifyAll();
			}

			Looper.loop();
		}

		synchronized Handler getHandler() {
			while (mHandler == null && isAlive()) {
				try {
					wait();
				} catch (InterruptedException e) {
					break;
				}
			}
			return mHandler;
		}
	}

	/**
	 * Called on the looper thread for each sent message; it does nothing unless overridden.
	 */
	public void onReceiveMessage(int message) {

	}

	public Thread getThread() {
		return localThread;
	}
}
