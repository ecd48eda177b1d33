/*
 * Runnable that posts itself again, so one post starts a chain that repeats at the service's
 * interval.
 */
package com.ixvatra.security.process;

/**
 * The timed memory acceleration: runs it and posts itself again after the chosen interval.
 */
class AccelerateTask implements Runnable {

	private final AccelerateService service;

	AccelerateTask(AccelerateService service) {
		this.service = service;
	}

	public void run() {
		service.accelerateMemory();
		// intervalMillis is read on each run, so a new value applies from the next post.
		service.handler.postDelayed(this, service.intervalMillis);
	}
}
