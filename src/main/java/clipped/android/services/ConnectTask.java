/*
 * Runnable that calls connect on the GameHelper held by a GameServicesHelper.
 */
package clipped.android.services;

final class ConnectTask implements Runnable {
	final GameServicesHelper services;

	ConnectTask(GameServicesHelper services) {
		this.services = services;
	}

	@Override
	public final void run() {
		services.helper.connect();
	}
}
