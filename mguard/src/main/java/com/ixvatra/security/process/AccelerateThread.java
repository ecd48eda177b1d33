/*
 * A Thread can be started only once, so each acceleration needs a new instance.
 */
package com.ixvatra.security.process;

/**
 * Runs one memory acceleration off the thread that fired ACCELERATE_EVENT.
 */
class AccelerateThread extends Thread {

	private final AccelerateService service;

	AccelerateThread(AccelerateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.accelerateMemory();
	}
}
