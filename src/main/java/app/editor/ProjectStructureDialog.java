/*
 * An inspection window that rebuilds all of its content in act whenever the static rebuildPending
 * flag is set and a project is loaded. The rebuilt content is a button row, with an UNREG button
 * and a scenario selector, above a scrollable tree. The tree lists the editor and simulation
 * stages, the input multiplexer's processors, the project's screen scenarios with their stage
 * options, and project data: shape info files, data files and particle effects. Stage nodes carry
 * their stage as the node value, and selection in the tree is handled by TreeSelectClickListener.
 */
package app.editor;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioStageOptions;
import app.editor.io.pshInfo;
import axl.managers.ParticleManager;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import axl.stages.StageManager;
import geometry.utils.GeometryUtils2;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.ui.Tree.Node;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;

public final class ProjectStructureDialog extends DepthWindow {

	/**
	 * Static, so any code can request a rebuild of the open window; the constructor sets it so
	 * that the first frame with a loaded project fills the window.
	 */
	public static boolean rebuildPending;
	Tree tree;

	public ProjectStructureDialog(final Skin skin) {
		super("Project structure", skin, 15);

		rebuildPending = true;

	}

	@Override
	public void act(final float delta) {
		super.act(delta);

		// While no project is loaded the flag stays set, so the build is put off rather than lost.
		if(rebuildPending==false || GameApp.isProjectLoaded()==false) {
			return;
		}

		// Cleared before building, so a request made during this rebuild causes another one on the
		// next act.
		rebuildPending = false;
		this.setWidth(300f);
		// Every rebuild starts from an empty window; nothing from the previous content is reused.
		this.clearChildren();

		final com.badlogic.gdx.scenes.scene2d.ui.Table buttonTable = new com.badlogic.gdx.scenes.scene2d.ui.Table(StageEditor.instance.skin);

		TextButton tx = new TextButton("UNREG", StageEditor.instance.skin);
		buttonTable.add(tx);
		tx.addListener(new ClearAllClickListener(this));

		{/* SCENE SCENARIOS LIST */

			final SelectBox<DefinitionScenario> ddd = new SelectBox<DefinitionScenario>(StageEditor.instance.skin);
			ddd.setItems(GeometryUtils2.toGdxArray(ProjectManager.currentProject.mScenarios.list));
			
			// The current scenario is selected before the listener is attached, so this
			// preselection does not reach DefinitionSelectListener.
			if(StageManager.getCurrentScenario()!=null) ddd.setSelected(StageManager.getCurrentScenario());
			buttonTable.add(ddd).width(200f);

			ddd.addListener(new DefinitionSelectListener(this, ddd));
		} /* SCENE SCENARIOS LIST END */

		this.add(buttonTable);
		this.row();

		{/* TREE */

			// The old tree is detached explicitly, because clearChildren above removes only the
			// window's direct children and the tree sat inside a scroll pane.
			if(this.tree!=null) {
				this.tree.remove();
			}
			final Tree tree = this.tree = new Tree(StageEditor.instance.skin);
			Node n1 = null;

			tree.add(n1 = new ValueNode(new Label("Stages", StageEditor.instance.skin)));

			final Array<Object> scenesToInclude = new Array<Object>();
			// The editor stage comes first, followed by each simulation stage registered in
			// GameApp.
			scenesToInclude.add(StageEditor.instance);
			scenesToInclude.addAll(GameApp.instance.stages.stages);

			// Entries that are neither a SimulationStage nor a StageEditor produce no node.
			for (final Object scene2d : scenesToInclude) {

				SimulationStage stage = null;
				StageEditor editor = null;
				if(scene2d instanceof SimulationStage) {
					stage = (SimulationStage)scene2d;
				}
				if(scene2d instanceof StageEditor) {
					editor = (StageEditor)scene2d;
				}

				Label label;
				Node myNode = null;

				if(stage!=null) {
					label = new Label(stage.getClass().getSimpleName()+" / ", StageEditor.instance.skin);
					myNode = new ValueNode(label);
					Node n = new ValueNode(new Label("Actors.size:"+stage.getRootGroup().getChildren().size, StageEditor.instance.skin));
					myNode.add(n);
					// The stage the editor is currently showing is highlighted in yellow.
					if(stage.equals(StageEditor.instance.getScene())){
						label.setColor(1, 1, 0, 1);
					}
					{
						// Shows the save file name and the first seven characters of its UUID, so
						// the UUID must be at least seven characters long or substring throws.
						n = new ValueNode(new Label(stage.savefile.filename+"@"+stage.savefile.getUUID().substring(0, 7), StageEditor.instance.skin));
						myNode.add(n);
					}

					{
						n = new ValueNode(new Label("Layers:"+stage.cutLayers, StageEditor.instance.skin));
						myNode.add(n);
					}

					{
						n = new ValueNode(new Label("Viewport:"+stage.getViewport().getClass().getSimpleName(), StageEditor.instance.skin));
						myNode.add(n);
					}

					n1.add( myNode );

					if(stage!=null) {
						// The stage becomes the node value, so a selected node can be mapped back
						// to its stage.
						myNode.setValue(stage);
					}
				}

				if(editor!=null) {
					label = new Label(editor+"", StageEditor.instance.skin);
					myNode = new ValueNode(label);
					// The editor node and its single viewport child are greyed out and cannot be
					// selected, so only simulation stages can be picked in the tree.
					myNode.setSelectable(false);
					{
						Node n = new ValueNode( new Label("Viewport:"+editor.getViewport().getClass().getSimpleName(), StageEditor.instance.skin) );
						myNode.add(n);
					}

					n1.add( myNode );

					myNode.setValue(editor);

					label.setColor(0.5f,0.5f,0.5f,1f);
					((Node) myNode.getChildren().get(0)).getActor().setColor(label.getColor());

					((Node) myNode.getChildren().get(0)).setSelectable(false);
				}

			}
			// Only the Stages branch starts expanded; the other branches start collapsed.
			n1.setExpanded(true);

			tree.add(n1 = new ValueNode(new Label("Multiplexer:"+GameApp.instance.inputMultiplexer, StageEditor.instance.skin)));
			for(InputProcessor ip : GameApp.instance.inputMultiplexer.getProcessors()) {
				n1.add(new ValueNode(new Label(ip.toString(), StageEditor.instance.skin)));
			}

			if(ProjectManager.currentProject!=null) {
				tree.add(n1 = new ValueNode(new Label("Screen scenarios", StageEditor.instance.skin)));
				for(final DefinitionScenario scenario : ProjectManager.currentProject.mScenarios.list) {

					final Label label = new Label(scenario.toString(), StageEditor.instance.skin);
					// The comparison is by identity, so the orange highlight marks only the exact
					// scenario object that StageManager reports.
					if(scenario==StageManager.getCurrentScenario()) label.setColor(Color.ORANGE);
					final Node n = new ValueNode(label);
					n1.add(n);

					for(final DefinitionScenarioStageOptions stageOptions : scenario.stagesInScenario) {
						n.add(new ValueNode(new Label(stageOptions.toString(), StageEditor.instance.skin)));
					}
				}
			}

			tree.add(n1 = new ValueNode(new Label("Project data", StageEditor.instance.skin)));
			Node n;

			n1.add(n = new ValueNode(new Label("Psh", StageEditor.instance.skin)));
			for (final pshInfo psh : ClippedApp.instance.assets.shapeInfos) {
				n.add(new ValueNode(new Label(psh.filename, StageEditor.instance.skin)));
			}

			// Each data file key is listed with the simple class name of its stored object; for
			// example, a key mapped to a String shows as the key followed by "   (String)".
			final Array<String> data = ProjectManager.getCurrentProject().datafile_serializedObject.keys().toArray();
			n1.add(n = new ValueNode(new Label("Datafiles", StageEditor.instance.skin)));
			for(final String string : data) {
				n.add(new ValueNode(new Label((string+"   ("+ProjectManager.getCurrentProject().datafile_serializedObject.get(string).getClass().getSimpleName())+")", StageEditor.instance.skin)));
			}

			{
				final ObjectMap<String, ParticleEffect> particles = ParticleManager.getEffects();
				n1.add(n = new ValueNode(new Label("Particles", StageEditor.instance.skin)));
				for(final Entry<String, ParticleEffect> particle : particles) {
					// Each effect shows its key and its emitter count; for example, an effect with
					// three emitters ends in "(e=3)".
					n.add(new ValueNode(new Label((particle.key+" (e="+particle.value.getEmitters().size)+")", StageEditor.instance.skin)));
				}
			}

			final ScrollPane pane = new ScrollPane(tree, StageEditor.instance.skin);
			// The tree scrolls inside a pane that is between 300 and 400 pixels wide and at least
			// 300 pixels high.
			this.add(pane).minWidth(300).maxWidth(400).minHeight(300f).align(Align.top);
			tree.pack();

			tree.addListener(new TreeSelectClickListener(this));

		} /*END TREE***********/

		this.row();

		// Packing resizes the window to the rebuilt content, replacing the width of 300 set at the
		// start.
		this.pack();

	}

}
