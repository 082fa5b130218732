package com.solbelor.empire.network.transport;

import com.solbelor.empire.model.ActionCallback;
import com.solbelor.empire.model.base.QueuedRequest;
import com.solbelor.log.LogCenter;
import com.solbelor.net.client.RemoteClient;
import com.solbelor.net.error.RemoteException;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * The background sync queue: one sender thread posts each queued request in turn and reports
 * the outcome to the callback. A request that meets a network error stays first in the queue and
 * is sent again after a pause or the next submit.
 */
public final class Transport extends Thread
{
	private static final long RETRY_DELAY = 30000L;
	private static Transport instance;

	private final ActionCallback cb;
	private final LinkedList<QueuedRequest> queue = new LinkedList<QueuedRequest>();
	private volatile boolean running = true;

	private Transport(final ActionCallback cb) {
		super("Transport");
		this.cb = cb;
		setDaemon(true);
	}

	public static synchronized Transport create(final ActionCallback cb) {
		release();
		instance = new Transport(cb);
		instance.start();
		return instance;
	}

	/** Stops the sender thread; requests still queued are dropped. */
	public static synchronized void release() {
		if (instance != null) {
			instance.running = false;
			instance.interrupt();
			instance = null;
		}
	}

	/** Queues a request; high-priority ones go before every ordinary one. */
	public void submit(final QueuedRequest request) {
		synchronized (queue) {
			int i = 0;
			if (request.highPriority) {
				while (i < queue.size() && queue.get(i).highPriority) {
					i++;
				}
			} else {
				i = queue.size();
			}
			queue.add(i, request);
			queue.notifyAll();
		}
	}

	@Override
	public void run() {
		try {
			while (running) {
				QueuedRequest request;
				synchronized (queue) {
					while (queue.isEmpty()) {
						queue.wait();
					}
					request = queue.getFirst();
				}
				if (send(request)) {
					synchronized (queue) {
						queue.remove(request);
					}
				} else {
					synchronized (queue) {
						queue.wait(RETRY_DELAY);
					}
				}
			}
		} catch (InterruptedException released) {
			// release() ends the thread
		}
	}

	/**
	 * Sends one request and reports its outcome; false when it must be sent again.
	 */
	private boolean send(final QueuedRequest request) {
		try {
			final JSONObject reply = new JSONObject(RemoteClient.getInstance().call(request.method, request.body));
			if (!running) {
				return true;
			}
			final boolean accepted = reply.getInt("gameStatus") == 200;
			if (reply.has("message")) {
				cb.onSyncMessage(reply.getString("message"));
			} else if (!accepted) {
				LogCenter.logger.log(Transport.class, "[ECNET] Request refused: " + request.method);
				cb.onSyncRejected();
			}
			if (!accepted) {
				return true;
			}
			if ("ecQuit".equals(request.method)) {
				cb.onQuitSync();
			}
			synchronized (queue) {
				if (queue.size() == 1) {
					cb.onSyncSuccess();
				}
			}
			return true;
		} catch (RemoteException e) {
			if (e.getCause() instanceof IOException) {
				LogCenter.logger.log(Transport.class, "[ECNET] Network error, will retry: " + request.method);
				cb.onNetworkError();
				return false;
			}
			cb.onSyncError();
		} catch (Exception e) {
			e.printStackTrace();
			cb.onSyncError();
		}
		return true;
	}
}
