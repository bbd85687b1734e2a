/*
 * Component holding two per-axis timing values, both defaulting to 1, which the editor exposes as
 * Time to target X and Y. Its act adds nothing to the base behaviour, and it declares no required
 * components.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.editor.EditorTable;
import app.editor.io.DefinitionComponent;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentCameraFollowActor
extends DefinitionComponent 
{	
	public float timeToTargetX = 1;
	public float timeToTargetY = 1;

	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage) 
	{
		super.act(delta, actor, stage);
	}

	@Override public Array<Class<? extends DefinitionComponent>> checkRequirements() 
	{
		// An empty array stands for no dependencies.
		return new Array<Class<? extends DefinitionComponent>>();
	}

	@Override public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor editorActor) 
	{
		new TimeToTargetXEditor(this, context, skin, "Time to target X");
		new CameraFollowTimeEditor(this, context, skin, "Time to target Y");
	}
}
