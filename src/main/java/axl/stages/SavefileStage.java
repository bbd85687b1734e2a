/*
 * A SimulationStage built straight from a Savefile handed to the superclass.
 */
package axl.stages;

import app.editor.io.Savefile;

public class SavefileStage extends SimulationStage {
	public SavefileStage(Savefile savefile) {
		super(savefile);
	}	
}
