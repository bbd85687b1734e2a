/*
 * Builds the editor's stage-map panel: a button row above a scrollable EditorTree whose nodes
 * describe the current scene. The tree is rebuilt inside `act` only while the static `rebuild`
 * flag is set. That flag starts true and is cleared after every `act`, so other code requests a
 * refresh by setting it. During a rebuild the selection listener is detached, and the tree is
 * refilled with group, camera, listener and virtual-actor nodes. The editor's selected actors are
 * then mapped back to nodes and reselected, and only after that is the listener attached again.
 */
package app.editor;

import app.actors.ActorType;
import app.actors.EditorActor;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Iterator;

public final class StageMapWindow extends DepthWindow {
	/**
	 * Starts true so the first `act` builds the tree; it is static, so one request rebuilds every
	 * stage map window.
	 */
	public static boolean rebuild = true;
	SimulationStage stage;
	long lastUpdate = 0L;
	EditorTree tree;
	private Skin skin;
	private Array<EditorActor> actorList;
	private Array<EditorActor> selectedActors = new Array();
	ChangeListener selectionListener;

	/**
	 * Reads the editor's selection rather than the tree's, and returns null when nothing is
	 * selected.
	 */
	public static EditorActor getSelectedActor() {
		return StageEditor.instance.selectedActors.size == 0 ? null : StageEditor.instance.selectedActors.get(0);
	}

	public StageMapWindow(SimulationStage p_stage, Skin skin) {
		super("Stage map", skin, 1);
		this.skin = skin;
		this.stage = p_stage;
		this.actorList = new Array();
		this.defaults().pad(0f).align(8);
		this.tree = new EditorTree(skin);
		EditorTree p_tree;
		(p_tree = this.tree).paddingLeft = 0.0F;
		p_tree.paddingRight = 0.0F;
		p_tree = this.tree;
		p_tree.iconSpacingLeft = 0.0F;
		p_tree.iconSpacingRight = 0.0F;
		this.tree.invalidate();
		this.tree.pack();
		Table buttonTable = new Table(skin);
		buttonTable.add(new TextButton("Expand", skin));
		buttonTable.add(new TextButton("Collapse", skin));
		TextButton settingsButton = new TextButton("Settings", skin);
		buttonTable.add(settingsButton);
		settingsButton.addListener(new SettingsClickListener(this, skin));
		buttonTable.add(new TextButton("Summary", skin));
		buttonTable.pack();
		this.add(buttonTable).align(8);
		this.row();
		// Created here but first attached at the end of the rebuild in `act`, so the tree reports
		// no selection changes before it has been populated.
		this.selectionListener = new StageMapSelectionListener(this, p_stage);
		this.row();
		this.add(new ScrollPane(this.tree, skin)).minHeight(700f).maxHeight(700f).minWidth(340f);
		this.row();
		this.pack();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// the tree is rebuilt only when a rebuild has been requested
		if (rebuild) {
			// Detaching first keeps the clearing and restoring of selection below from being
			// passed to the stage controller as user choices.
			this.tree.removeListener(this.selectionListener);
			@SuppressWarnings("unchecked")
			Selection<TreeNode> treeSelection = new Selection();
			treeSelection.setActor(this.tree);
			Array clearTreeSelection = this.tree.selection.toArray();
			if (clearTreeSelection.size > 0) {
				treeSelection.addAll(clearTreeSelection);
			}

			// Drops all row actors; the node hierarchy is rebuilt from scratch on every rebuild.
			this.tree.clearChildren();
			Array<EditorActor> actorsList = new Array();
			Array<EditorActor> virtualActorsList = new Array();
			this.selectedActors.clear();
			@SuppressWarnings("unchecked")
			Array<TreeNode> stageGroupInfosArray = new Array();
			// The stage's root group supplies its own node, which becomes the single child of the
			// Stage Group node.
			stageGroupInfosArray.add(this.stage.getRootGroup().createWidget(this.skin));
			SnapshotArray<EditorActor> snapshot = StageEditor.instance.getScene().getRootGroup().getChildren();
			// begin/end around the loop guards the child array against changes made while it is
			// being iterated.
			EditorActor[] data = snapshot.begin();

			int i = 0;

			for (int n = snapshot.size; i < n; ++i) {
				EditorActor actor = data[i];
				// Actors of the DEFAULT type are kept only if they were loaded from a prefab, and
				// they are not added to the tree; every other type is listed as a greyed virtual
				// actor.
				if (actor.actorType == ActorType.DEFAULT) {
					if (actor.saveData.loadedFromPrefab) {
						actorsList.add(actor);
					}
				} else {
					virtualActorsList.add(actor);
				}
			}

			snapshot.end();
			// The count shown is the number of groups in the root group, not the number of actors.
			TreeNode stageGroupNode = new TreeNode(new Label("Stage Group(" + this.stage.getRootGroup().getGroups().size + ")", this.skin));
			Label label = new Label("Actors virtual (" + virtualActorsList.size + ")", this.skin);
			label.setColor(Color.GRAY);
			TreeNode virtualActorsNode = new TreeNode(label);
			TreeNode camerasNode = new TreeNode(new Label("Cameras", this.skin));
			TreeNode listenersNode = new TreeNode(new Label("Listeners", this.skin));
			// Marks the node expanded before it has children, so its children's actors are placed
			// along with it once it enters the tree.
			stageGroupNode.updateView();
			Iterator iterator = stageGroupInfosArray.iterator();

			TreeNode childNode;
			while (iterator.hasNext()) {
				childNode = (TreeNode) iterator.next();
				stageGroupNode.add(childNode);
			}

			this.tree.add(stageGroupNode);
			this.tree.add(camerasNode);
			this.tree.add(listenersNode);
			iterator = virtualActorsList.iterator();

			while (iterator.hasNext()) {
				EditorActor virtualActor = (EditorActor) iterator.next();
				Label virtualActorLabel = new Label(String.valueOf(virtualActor), this.skin);
				virtualActorLabel.setColor(Color.GRAY);
				virtualActorsNode.add(new TreeNode(virtualActorLabel));
			}

			this.tree.add(virtualActorsNode);
			TreeNode cameraInfos = new TreeNode(new Label(StageEditor.instance.getScene().getViewport().getClass().getSimpleName() + " - " + StageEditor.instance.getScene().getViewport().getCamera().getClass().getSimpleName(), this.skin));
			camerasNode.add(cameraInfos);
			// Everything is expanded so that the selected nodes are visible before the selection
			// is restored.
			this.tree.expandAll();
			Array<TreeNode> selectedNodes = new Array();
			// Each selected editor actor is looked up by its user object among the root nodes;
			// null entries in the editor selection are skipped.
			iterator = StageEditor.instance.selectedActors.iterator();

			while (iterator.hasNext()) {
				EditorActor selectedActor = (EditorActor) iterator.next();
				if (selectedActor != null) {
					EditorTree currentTree = this.tree;
					if (selectedActor == null) {
						throw new IllegalArgumentException("object cannot be null.");
					}
					selectedNodes.add(EditorTree.findNode(currentTree.rootNodes, selectedActor));
				}
			}

			this.tree.restoreSelection(selectedNodes);
			this.tree.pack();
			// Reattached only after the selection is restored, so the restoration does not echo
			// back into the controller.
			this.tree.addListener(this.selectionListener);
		}

		// Cleared on every frame, whether or not a rebuild ran.
		rebuild = false;
	}
}
