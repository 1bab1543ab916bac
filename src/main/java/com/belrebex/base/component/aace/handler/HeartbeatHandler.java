/*
 * Sends a keepalive packet on each timer tick through AaceManager, choosing the packet by the
 * heartbeat mode in AaceConfig. Mode 1 sends a session-start packet on every tick. Modes 2 and 3
 * are rate-limited by the heartbeat interval and share lastSendTime. Other modes send nothing.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.model.SndPkgNode;

public class HeartbeatHandler implements Tickable
{
	protected long lastSendTime = 0;

	protected void sendSessionStart()
	{
		final SndPkgNode nSndPkg = new SndPkgNode(2, null, false);
		AaceManager.getInstance().sendPacket(nSndPkg);
	}

	void sendHeartbeat()
	{
		long tm = System.currentTimeMillis();
		// lastSendTime starts at 0, so the first call always sends. Later, with an interval of
		// 30000 ms and a last send 20000 ms ago, this returns without sending.
		if ((tm - lastSendTime) < AaceConfig.getHeartbeatInterval()) {
			return;
		}
		final SndPkgNode nSndPkg = new SndPkgNode(3);
		AaceManager.getInstance().sendPacket(nSndPkg);

		lastSendTime = tm;
	}

	void sendKeepAlive()
	{
		long tm = System.currentTimeMillis();
		if ((tm - lastSendTime) < AaceConfig.getHeartbeatInterval()) {
			return;
		}

		final SndPkgNode nSndPkg = new SndPkgNode(4);
		AaceManager.getInstance().sendPacket(nSndPkg);

		lastSendTime = tm;
	}

	@Override
	public void onTick(Object arg)
	{
		switch (AaceConfig.getInstance().getHeartbeatMode())
		{
		case 1:
			sendSessionStart();
			break;
		case 2:
			sendHeartbeat();
			break;
		case 3:
			sendKeepAlive();
			break;
		}
	}
}
