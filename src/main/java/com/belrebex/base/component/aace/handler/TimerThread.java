/*
 * A daemon thread that polls a TimerQueue every 500 ms and calls onTick on the tasks the queue
 * returns. A repeating task is inserted again with the same interval after each run. schedule with
 * only a target and an interval makes a repeating task with a null arg, which is how Tickable
 * implementations such as RequestTimeoutChecker and HeartbeatHandler can be driven.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.model.TimerQueue;

import java.util.ArrayList;

public class TimerThread extends Thread
{
	protected TimerQueue<TimerTask2> queue;

	public TimerThread()
	{
		queue = new TimerQueue<TimerTask2>();

		this.setName("AACE-TimerHandler");
		this.setDaemon(true);
	}

	public void schedule(Tickable target, Object arg, boolean repeat, int intervval)
	{
		TimerTask2 task = new TimerTask2(target, arg, repeat, intervval);

		// The interval is the delay given to the queue, but tasks only run at the 500 ms polls in
		// run.
		queue.insert(task, intervval);
	}

	public void schedule(Tickable target, int intervval)
	{
		schedule(target, null, true, intervval);
	}

	protected void fire(TimerTask2 task)
	{
		// fire builds a fresh task with the same target, arg and interval and inserts it after the
		// tick has finished.
		schedule(task.target, task.arg, task.repeat, task.interval);
	}

	@Override
	public void run()
	{
		while (true)
		{
			try
			{
				Thread.sleep(500);

				ArrayList<TimerTask2> tasks = queue.get(-1);
				if (tasks == null || tasks.isEmpty()) {
					continue;
				}

				for (TimerTask2 cur: tasks)
				{
					if (cur == null || cur.target == null)
					{
						continue;
					}

					// An exception from one target is swallowed, so the other due tasks still run
					// and this task is still rescheduled.
					try
					{
						cur.target.onTick(cur.arg);
					}
					catch (Throwable ex)
					{
						// do nothing, continue
					}

					if (cur.repeat)
					{
						fire(cur);
					}
				}
			}
			catch (Throwable ex)
			{
				// do nothing, continue
			}
		}
	}

	private static class TimerTask2
	{
		protected Tickable target;
		protected Object arg;
		protected boolean repeat;
		protected int interval;

		public TimerTask2(Tickable target, Object arg, boolean repeat, int interval)
		{
			this.target = target;
			this.arg = arg;
			this.repeat = repeat;
			this.interval = interval;
		}

		@Override
		public int hashCode()
		{
			// Tasks whose targets share a class share a hash, but equals matches only the same
			// instance, so distinct tasks never compare equal.
			return target.getClass().getName().hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!obj.getClass().equals(this.getClass())) {
				return false;
			}
			if (this == obj) {
				return true;
			}

			return false;
		}
	}
}
