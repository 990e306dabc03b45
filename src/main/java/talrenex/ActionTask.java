/*
 * Runs a task on its own named thread, first loading the given account context under the given
 * name so the task works against that account.
 */
package talrenex;

import jutils.NamedThread;

class ActionTask extends NamedThread {

	final String name;
	
	final Runnable task;
	
	final AccountContext account;

	ActionTask(
			final AccountContext account, 
			final String title,
			final String name,
			final Runnable task) {

		super(title);
		this.account = account;
		this.name = name;
		this.task = task;
	}
	
	@Override
	public void run() {
		AccountContext.load(account, name);
		task.run();
	}
}
