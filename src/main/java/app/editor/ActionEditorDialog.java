/*
 * Builds a resizable dialog for editing one DefinitionActionsList: a selector of action classes to
 * register, delete and clear buttons, run-mode and clear-target option widgets, and a split pane
 * with the action list on the left and the selected action's own UI on the right. The listener
 * classes share the dialog's package-private fields and ask for updates through refreshRequested
 * and rebuildRequested, which act handles on the next frame. The right panel shows selectedAction,
 * which falls back to the first action when unset.
 */
package app.editor;

import app.actors.EditorActor;
import app.actors.actions.Action2;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionActionsList;
import axl.enums.ACTION_MODE;
import geometry.utils.GeometryUtils2;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public final class ActionEditorDialog extends Dialog  {

	/**
	 * Set to make the next act reload the left list from actions; it is cleared as soon as it is
	 * handled.
	 */
	transient boolean refreshRequested;
	/**
	 * Static, so one flag is shared by every open instance; the first instance whose act runs
	 * clears it and rebuilds only its own right panel.
	 */
	public static boolean rebuildRequested = false;
	transient private EditorActor actorsRoot;
	Skin skin;
	transient DefinitionActionsList actions;
	transient List<Action2> actionList;
	private Table actionPanel;
	protected transient Action2 selectedAction;
	ChangeListener actionListListener ;

	public ActionEditorDialog(final String title, final DefinitionActionsList actions, final EditorActor actorsRoot, final Skin skin) {
		super(title+" Action Editor(DialogManagerActionsActorsList)", skin);

		this.actorsRoot = actorsRoot;
		this.skin = skin;
		this.actions = actions;

		this.setResizable(true);

		this.add(new Label("DZIALAJA [] do zmiany kolejnosci!!!", skin)).left();
		this.row();

		this.addListener(new ActionMoveKeyListener(this));

		final Table table = new Table(skin);
		final SelectBox<Class<? extends Action2>> comboBox = new SelectBox<Class<? extends Action2>>(skin);
		final Array<Class<? extends Action2>> array = new Array<Class<? extends Action2>>();
		// Action types are offered in this order: the application's classes, then the current
		// project's logic classes, then IdleAction last.
		array.addAll(ClippedApp.instance.actionClasses);
		array.addAll(ProjectManager.currentProject.getLogic().getActionClasses());
		array.add(IdleAction.class);
		comboBox.setItems(array);
		comboBox.addListener(new ActionTypeSelectListener(this, comboBox));

		final TextButton deleteButton = new TextButton("delete selected", skin);
		final TextButton clearButton = new TextButton("clear", skin);
		table.add(new Label("Select Action to register  ", skin)).fill();
		table.add(comboBox).fill();
		table.add(deleteButton);
		table.add(clearButton);
		this.add(table).align(Align.left);

		this.defaults().top();

		this.row().left();
		{
			final Table reverseActionTable = new Table(skin);
			// Both option widgets are given reverseActionTable, which becomes the cell added
			// below, together with the edited actions.
			final RunModePropertyWidget propertyWidget = new RunModePropertyWidget(this, reverseActionTable, skin, ACTION_MODE.class, "Run mode", actions);
			final CleanTargetActionsPropertyWidget cleanTargetActionsPropertyWidget = new CleanTargetActionsPropertyWidget(this, reverseActionTable, skin, "Clear target actions", actions);
			this.add(reverseActionTable).width(720).left().align(Align.left);
		}
		this.row();

		this.actionList = new List<Action2>(skin);
		// The list holds items converted from actions.getActions(); later changes to actions
		// appear only after refreshRequested makes act reload them.
		this.actionList.setItems(GeometryUtils2.toGdxArray(this.actions.getActions()));
		final ScrollPane scrollPane = new ScrollPane(this.actionList, skin);
		
		this.actionPanel = new Table(skin);

		final SplitPane splitPane = new SplitPane(scrollPane, actionPanel, false, skin);
		// Gives the action list 35% of the split pane's width and the action panel the rest, so
		// about 252 of the 720 pixels go to the list.
		splitPane.setSplitAmount(0.35f);

		// Setting the min and max to the same values keeps the split pane at exactly 720 by 550
		// when the dialog is packed or resized.
		this.add(splitPane).minWidth(720).maxWidth(720).minHeight(550).maxHeight(550).top();

		//*INPUT*
		actionListListener = new ActionSelectListener(this);
		this.actionList.addListener(actionListListener);
		deleteButton.addListener(new RemoveActionListener(this));
		clearButton.addListener(new ClearActionsListener(this));

		// Enter hides the dialog with result true, and Escape hides it with result false.
		this.key(Keys.ENTER, true);
		this.key(Keys.ESCAPE, false);
		this.row();

		// Preselects the first action so the right panel is filled when the dialog opens; with no
		// actions, selectedAction stays null.
		if(this.actions.getActions().size()>0 && selectedAction==null) this.selectedAction = this.actions.getActions().get(0);
		refreshActionPanel();

		this.pack();
	}

	/**
	 * Rebuilds the right panel for selectedAction, falling back to the first action when nothing
	 * is selected; with an empty actions list the panel is only cleared and the dialog is not
	 * repacked.
	 */
	void refreshActionPanel() {

		if(this.actions.getActions().size()>0 && this.selectedAction==null)  selectedAction = this.actions.getActions().get(0);
		final Table panel = this.actionPanel;
		// Clearing first drops the UI of the action shown before, so switching actions never
		// stacks two panels.
		panel.clear();

		panel.defaults().top().fillX().expandX();
		if(this.actions.getActions().size()>0) {
			if(this.selectedAction!=null){
				this.selectedAction.createUI(panel, skin, this.actorsRoot, null);
			}

			// Repacking lets the dialog resize to the preferred size of the new action UI.
			this.pack();
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if(refreshRequested) {
			refreshRequested = false;
			// The selection listener is detached while the items are replaced, so selection
			// changes caused by setItems do not reach ActionSelectListener as if the user had
			// picked an action.
			this.actionList.removeListener(actionListListener);
			this.actionList.setItems(GeometryUtils2.toGdxArray(this.actions.getActions()));
			this.actionList.addListener(actionListListener);
		}
		if(rebuildRequested) {
			rebuildRequested = false;
			this.refreshActionPanel();
		}

	}

	@Override
	protected void result (final Object object) {

		super.result(object);

		if(object instanceof Boolean) {
			((Boolean)object).booleanValue();
		}

	}

	@Override
	public Dialog show(Stage stage) {
		return super.show(stage);
	}

}
