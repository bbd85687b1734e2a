/*
 * Replaces the overlay's bug tracker window with a new screenshot dialog, run on the render thread
 * after the button is pressed.
 */
package axl.stages;

final class BugTrackOpenTask implements Runnable {
	final BugTrackListener owner;
	BugTrackOpenTask(BugTrackListener owner) {
		this.owner = owner;
	}

	@Override
	final public void run() {
		// The old dialog is detached first so two copies never stay on the stage together.
		if(owner.owner.bugTrackerWindow!=null&&owner.owner.bugTrackerWindow.hasParent()){
			owner.owner.bugTrackerWindow.remove();
		}
		owner.owner.bugTrackerWindow=null;
		owner.owner.bugTrackerWindow=new ScreenshotDialog("Bug tracker",owner.owner.skin);
		owner.owner.addActor(owner.owner.bugTrackerWindow);
	}
}
