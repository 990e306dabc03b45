/*
 * Holds the arguments of one execution so that ExecutionProcessor.handleExecution can run later as
 * a Runnable; the constructor only stores them, and run passes them on unchanged with the owner
 * first.
 */
package jclient;

import ji18n.messages.LocalizedMessage;
import talrenex.ExecutionReport;

class DeferredTask implements Runnable {
	final ExecutionReport report;
	final Order order;
	final long timestamp;
	final boolean flag;
	final LocalizedMessage messages;
	final ExecutionProcessor owner;
	
	DeferredTask(ExecutionProcessor owner, ExecutionReport report, Order order, long timestamp, boolean flag, LocalizedMessage messages) {
		this.owner=owner;
		this.report=report;
		this.order=order;
		this.timestamp=timestamp;
		this.flag=flag;
		this.messages=messages;
	}
	
	public void run() {
		ExecutionProcessor.handleExecution(owner ,report, order, timestamp, flag, messages);
	}
}
