/*
 * Runnable that calls signIn(false) on the given GameHelper.
 */
package clipped.android.signin;

final class SilentSignInTask implements Runnable {
	final GameHelper helper;

	SilentSignInTask(GameHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void run() {
		helper.signIn(false);
	}
}
