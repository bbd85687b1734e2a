/*
 * Editor UI stage layered over a SimulationStage scene: it builds the menu, status bar, zoom
 * slider and per-selection panels, draws debug overlays and project text over the scene, and turns
 * keyboard and mouse input into selection, marquee, drag, pan, zoom, nudge and delete actions. The
 * key, scroll and touch overrides first let the scene2d UI actors handle the event through super,
 * then hand key and touch events to the selected actor's components, and only then apply editor
 * behaviour. Selection is shared through static fields (instance, selectedActor, selectedPath,
 * selectedJoint) plus the per-instance selectedActors list, and selectActor and clearSelection
 * keep the side panels in step with it. Most scene work is skipped until setScene supplies a
 * scene, and refreshUI relies on mainMenu and statusBar already existing, which the constructor
 * ensures by creating them first.
 */
package axl.stages;

import app.actors.ActorGroup;
import app.actors.ActorType;
import app.actors.EditorActor;
import game.components.ComponentGeometry;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.ActorEditorWindow;
import app.editor.ActorPropertiesWindow;
import app.editor.BrushPanel;
import app.editor.ClippedFileType;
import app.editor.CollapsibleWindow;
import app.editor.DepthWindow;
import app.editor.EDIT_MODE;
import app.editor.EditorConfig;
import app.editor.EditorSettings;
import app.editor.GeometryEditor;
import app.editor.JointEditorWindow;
import app.editor.JointsActor;
import app.editor.LoginDialog;
import app.editor.MainMenu;
import app.editor.PathsActor;
import app.editor.EditorState;
import app.editor.ProjectStructureDialog;
import app.editor.SaveFileDialog;
import app.editor.StageMapWindow;
import app.editor.StatusBar;
import app.editor.StatusBar2;
import app.editor.io.AssetSelectorDialog;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPath;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionTween;
import app.editor.io.Savefile;
import app.render.RenderContext;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class StageEditor extends Stage {


    /**
     * Reset to 0 by clearSelection and by touchUp when a hovered actor is released.
     */
    public static int pendingIndex = 0;
    /**
     * Set by the constructor and cleared by dispose; selectActor, onLoadProject, act and the
     * bracket shortcut reach the editor through it.
     */
    public static StageEditor instance = null;
    /**
     * Primary selection, shared statically; selectedActors holds the wider multi-selection, which
     * may contain actors other than this one.
     */
    public static EditorActor selectedActor = null;
    public static Object editorHost = null;
    public static boolean ready = true;

    public static DefinitionJoint selectedJoint;
    public static DefinitionPath selectedPath;
    /**
     * While non-null in PATHS mode, a left drag writes the pointer's stage position into this
     * vector, and touchUp drops it when a path is selected.
     */
    public Vector2 pathPoint;
    /**
     * Stage position where an empty left click in OBJECT mode started a marquee; touchDragged
     * compares the pointer against it.
     */
    public Vector2 dragOrigin;
    /**
     * Latest marquee corner, copied from the pointer on each drag past the start threshold.
     */
    public Vector2 dragEnd;
    /**
     * Becomes true only after the pointer moves more than 10 units from dragOrigin;
     * drawEditorOverlay then draws the marquee and touchUp turns it into a selection.
     */
    public boolean dragging;
    /**
     * Reused for the pointer position during drags, but touchDragged replaces it with whatever
     * screenToStage returns; touchUp zeroes it.
     */
    private Vector2 worldPointer = new Vector2();
    private Vector2 localPoint = new Vector2();

    private boolean reloading;
    /**
     * Seconds since the status text was last rebuilt; act refreshes statusText once this passes
     * 0.5.
     */
    private float elapsedTime;
    /**
     * Set by touchDown when a left click in OBJECT mode hits no actor and nothing is hovered; only
     * then can a drag become a marquee.
     */
    private boolean multiSelectPending;
    Slider zoomSlider;
    private String lastMessage;
    /**
     * While true, act skips the window layout pass, so the login dialog is not rearranged and the
     * zoom slider is not touched.
     */
    public boolean loginShown = false;
    private LoginDialog startDialog;
    public String statusText = "";
    public Vector2 selectionPoint = new Vector2(0, 0);
    public Array<EditorActor> selectedActors = new ActorArray(this);
    /**
     * Starts very large so the first act call that reaches the layout check lays the windows out
     * at once instead of waiting for the timer to build up.
     */
    private float layoutTimer = 3.4028233E32f;
    private Vector2 screenPoint = new Vector2();
    /**
     * Screen and stage positions of the last right-button press, the anchor for right-drag panning
     * in touchDragged.
     */
    private Vector2 rightClickScreen = new Vector2(0, 0);
    private Vector2 rightClickWorld = new Vector2(0, 0);


    /**
     * Raises the path refresh flag only when an existing selection is replaced by null; for
     * example switching from path A to null sets PathsActor.refreshPending, while A to B or null
     * to null does not.
     */
    public static void setSelectedPath(DefinitionPath path) {
        if (selectedPath != path) {
            if (path == null) {
                PathsActor.refreshPending = true;
            }
        }
        selectedPath = path;
    }

    public static EditorActor getSelectedActor() {
        return selectedActor;
    }

    /**
     * Only flags the scene map for rebuilding; the flag is left for other code to act on.
     */
    public static void requestSceneInfoRebuild() {
        StageMapWindow.rebuild = true;
    }

    /**
     * Null until setScene is called; most input handling and drawing does nothing without it.
     */
    private SimulationStage scene;
    private Vector2 worldTouch = new Vector2();
    /**
     * Index into the eight viewports built by the Shift+V shortcut; it is incremented before use,
     * so the first press picks entry 1 (FillViewport) and the count wraps back to 0 after entry 7.
     */
    private int viewportIndex = 0;
    private ProjectStructureDialog toolbarPanel;
    Pixmap markerPixmap;
    public Texture markerTexture;
    public Skin skin;
    public MainMenu mainMenu;
    public StatusBar statusBar;
    public EditorSettings objectPanel;
    public ActorPropertiesWindow propertiesPanel;
    public ActorEditorWindow tweenPanel;
    public BrushPanel brushPanel;
    public GeometryEditor geometryPanel;
    public JointsActor jointPanel;

    public PathsActor pathPanel;

    public StageMapWindow sceneInfoPanel;
    public JointEditorWindow toolHandler;
    public EditorActor hoverActor;
    com.badlogic.gdx.scenes.scene2d.ui.Table bottomBar;
    public SaveFileDialog fileListDialog;
    private StatusBar2 subPanel;

    /**
     * Order matters here: skin, mainMenu and statusBar must exist before refreshUI, because
     * refreshUI rebuilds the menu and status bar and creates skinned panels.
     */
    public StageEditor(Viewport viewport) {
        super(viewport);
        Gdx.app.log("CLIP.2D", "creating stageEditor");


        instance = this;
        // Draws the outline of a 64x64 triangle; Pixmap coordinates have y pointing down, so the
        // base runs along the top row and the apex sits at the bottom centre.
        markerPixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        markerPixmap.setColor(1, 1, 1, 1);

        markerPixmap.drawLine(0, 0, 64, 0);
        markerPixmap.drawLine(0, 0, 32, 64);
        markerPixmap.drawLine(64, 0, 32, 64);
        // The texture keeps its own copy of the pixels, but dispose still frees both the texture
        // and the pixmap.
        markerTexture = new Texture(markerPixmap);
        markerTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skin = GameApp.createSkin();
        mainMenu = new MainMenu(skin);
        statusBar = new StatusBar(skin);

        refreshUI();
        mainMenu.buildMenu();
        statusBar.rebuild();
        fileListDialog = new SaveFileDialog("filelist", skin);
        // The file list dialog reports true for Enter and false for Escape, and as a modal window
        // it blocks input to actors behind it.
        fileListDialog.key(Keys.ENTER, true);
        fileListDialog.key(Keys.ESCAPE, false);
        fileListDialog.setModal(true);
        subPanel = new StatusBar2(skin);


    }

    /**
     * Draws a rectangle of size aw by ah twice: once centred on the scene camera position, and
     * once centred on the origin with both sides divided by camera.zoom. draw passes sizes already
     * multiplied by zoom, so the second copy comes out at the unscaled size; for aw 480 and zoom 2
     * the first frame is 960 wide around the camera and the second 480 wide around the origin.
     * atint sets the red channel, so 0 gives a cyan tint and 1 gives white, and b adds the two
     * diagonals.
     */
    private void drawSelectionFrame(float aw, float ah, OrthographicCamera camera, ShapeRenderer shapeRenderer, float atint, boolean b) {
        float sw = aw;
        float sh = ah;
        new Color(1, 1, 1, 0.1f);

        // ShapeRenderer.translate changes the renderer's transform matrix for every later shape,
        // so the reverse translate below is required or all following draws would stay shifted.
        shapeRenderer.translate(scene.getCamera().position.x, scene.getCamera().position.y, 0);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        if (b) {
            shapeRenderer.setColor(atint, 1, 1, 0.1f);
            shapeRenderer.line(-sw / 2, -sh / 2, sw / 2, sh / 2);
            shapeRenderer.line(-sw / 2, sh / 2, sw / 2, -sh / 2);
        }


        // Three black rectangles offset by +1, +2 and +3 form a soft shadow, and the tinted ones
        // offset by -1 to -3 form the visible edge.
        shapeRenderer.setColor(0, 0, 0, 0.1f);
        shapeRenderer.rect(-sw / 2 + 1, -sh / 2 + 1, sw, sh);
        shapeRenderer.rect(-sw / 2 + 2, -sh / 2 + 2, sw, sh);
        shapeRenderer.rect(-sw / 2 + 3, -sh / 2 + 3, sw, sh);
        shapeRenderer.end();


        shapeRenderer.setColor(atint, 1, 1, 0.08f);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.rect(-sw / 2 - 1, -sh / 2 - 1, sw, sh);
        shapeRenderer.rect(-sw / 2 - 2, -sh / 2 - 2, sw, sh);
        shapeRenderer.rect(-sw / 2 - 3, -sh / 2 - 3, sw, sh);
        shapeRenderer.end();

        shapeRenderer.translate(-scene.getCamera().position.x, -scene.getCamera().position.y, 0);

        // same frame again, scaled back by the camera zoom
        sw /= camera.zoom;
        sh /= camera.zoom;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        if (b) {
            shapeRenderer.setColor(atint, 1, 1, 0.1f);

            shapeRenderer.line(-sw / 2, -sh / 2, sw / 2, sh / 2);
            shapeRenderer.line(-sw / 2, sh / 2, sw / 2, -sh / 2);
        }
        shapeRenderer.setColor(0, 0, 0, 0.1f);
        shapeRenderer.rect(-sw / 2 + 1, -sh / 2 + 1, sw, sh);
        shapeRenderer.rect(-sw / 2 + 2, -sh / 2 + 2, sw, sh);
        shapeRenderer.rect(-sw / 2 + 3, -sh / 2 + 3, sw, sh);

        shapeRenderer.end();

        shapeRenderer.setColor(atint, 1, 1, 0.08f);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        shapeRenderer.rect(-sw / 2 - 1, -sh / 2 - 1, sw, sh);
        shapeRenderer.rect(-sw / 2 - 2, -sh / 2 - 2, sw, sh);
        shapeRenderer.rect(-sw / 2 - 3, -sh / 2 - 3, sw, sh);
        shapeRenderer.end();


    }


    /**
     * Drops the primary selection and removes the object, properties and tween panels from the
     * stage, nulling their fields so the next selection builds fresh ones; selectedActors is left
     * untouched.
     */
    private void clearSelection() {
        selectedActor = null;
        editorHost = null;
        pendingIndex = 0;
        getRoot().removeActor(objectPanel);
        getRoot().removeActor(propertiesPanel);
        getRoot().removeActor(tweenPanel);
        objectPanel = null;
        propertiesPanel = null;
        tweenPanel = null;
    }

    /**
     * Replaces the scene map window, keeping the old window's position when there is one and using
     * a fixed default otherwise; with no scene the old window is removed and none is created.
     */
    private void rebuildSceneInfo() {
        Vector2 last = new Vector2(0, 12400);
        if (sceneInfoPanel != null) {
            last.set(sceneInfoPanel.getX(), sceneInfoPanel.getY());
            getRoot().removeActor(sceneInfoPanel);
            sceneInfoPanel = null;
        }

        if (scene != null) {
            sceneInfoPanel = new StageMapWindow(scene, skin);
            addActor(sceneInfoPanel);
            sceneInfoPanel.setPosition(last.x, last.y);
        }
    }


    /**
     * Rebuilds the whole UI: clear() empties the stage, so only the menu, status bar and the
     * actors added below come back, while panel fields such as propertiesPanel still hold
     * references to the removed windows. With a session whose user id is negative it shows only
     * the login dialog and creates no zoom slider or toolbar; otherwise it loads a project if none
     * is loaded and builds the zoom slider, toolbar and bottom bars.
     */
    public final void refreshUI() {
        Gdx.app.log("CLIP.2D", "refreshing stageEditor (createUI)");
        clear();
        mainMenu.buildMenu();
        statusBar.rebuild();
        addActor(statusBar);
        addActor(mainMenu);
        selectedActor = null;
        rebuildSceneInfo();
        StageMapWindow.rebuild = true;

        if (ClippedApp.instance.getOwner().getSession() != null) {
            if (EditorState.settings != null) {
                if (EditorState.settings.email != null) {
                    if (EditorState.settings.email.length() > 2) {
                        app.core.EditorSettings settingsRef = EditorState.settings;
                        app.core.EditorSettings settingsCopy = EditorState.settings;
                    }
                }
            }
        }


        // Keyboard and scroll focus go to the email field so the user can type at once without
        // clicking the dialog.
        if (ClippedApp.instance.getOwner().getSession() != null && ClippedApp.instance.getOwner().getSession().getUserId() < 0) {
            loginShown = true;
            startDialog = new LoginDialog(skin);
            setKeyboardFocus(startDialog.emailField);
            setScrollFocus(startDialog.emailField);
            startDialog.show(this);

        } else {
            if (!GameApp.isProjectLoaded()) {

                // Without a loaded project the editor either reloads the last project, when the
                // setting asks for it, or opens the load dialog.
                if (EditorState.settings != null && EditorState.settings.autoloadLastProject) {
                    ((ClippedApp) ClippedApp.instance).loadProject();
                } else {
                    mainMenu.openLoadDialog();
                }
            }


            loginShown = false;

            // Vertical slider with the same 0.05 to 40 range that scrolled clamps the camera zoom
            // to, so slider and wheel zoom stay within identical bounds.
            zoomSlider = new Slider(0.05f, 40, 0.001f, true, skin);
            if (scene != null) {
                OrthographicCamera c = (OrthographicCamera) scene.getCamera();
                if (c != null) {
                    zoomSlider.setValue(c.zoom);
                }
            }
            zoomSlider.addListener(new ZoomListener(this));
            zoomSlider.setHeight(250);
            toolbarPanel = new ProjectStructureDialog(skin);
            addActor(zoomSlider);
            addActor(toolbarPanel);


            bottomBar = new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
            bottomBar.bottom();
            addActor(bottomBar);
            subPanel = new StatusBar2(skin);
            addActor(subPanel);
        }

    }

    /**
     * Makes actor the primary selection and rebuilds its panels; null deselects. A different actor
     * first clears the old selection and panels; an actor without saveData is rejected after that
     * clear, leaving nothing selected. Reselecting the current actor only reapplies the highlight
     * and keeps its panels. An actor loaded from a prefab is not selected itself: the call
     * recurses to its prefab owner, for example clicking a wheel of a car prefab selects the car.
     * If that owner is null, the prefab actor stays selected but no panels are built.
     */
    public final void selectActor(EditorActor actor) {
        if (scene == null) {
            return;
        }
        if (actor == null) {
            unfocusAll();
            scene.clearHighlight();
        } else {
            unfocusAll();
            scene.clearHighlight();
            // Clearing only when the target changes keeps existing panels (and their positions)
            // when the same actor is selected again.
            if (selectedActor != actor) {
                clearSelection();
            }

            if (actor.saveData == null) {
                return;
            }
            scene.highlightActor(actor);
        }
        if (selectedActor != actor) {
            selectedActor = actor;
            if (actor != null && !actor.saveData.loadedFromPrefab) {

                // Entering OBJECT mode and calling onSelect on each registered component lets
                // components prepare their editing state before the properties panel is populated.
                selectionPoint = new Vector2(actor.getX(), actor.getY());
                EditorState.setEditMode(EDIT_MODE.OBJECT);
                for (DefinitionComponent mComponent : actor.saveData.getAllComponentsRegistered()) {
                    mComponent.onSelect();
                }

                // properties
                Vector2 last = new Vector2(1280, 400);
                if (propertiesPanel != null) {
                    last.set(propertiesPanel.getX(), propertiesPanel.getY());
                    getRoot().removeActor(propertiesPanel);
                    propertiesPanel = null;
                }
                // A new properties window takes the old window's position, or the fixed default
                // when none existed, so reselecting does not make the panel jump.
                if (actor != null && actor.saveData != null) {
                    propertiesPanel = new ActorPropertiesWindow(skin);
                    addActor(propertiesPanel);
                    propertiesPanel.setPosition(last.x, last.y);
                }
                propertiesPanel.populate(actor, skin);


                // Holding either Shift while selecting also centres the scene camera on the actor.
                if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT)) {
                    instance.scene.getCamera().position.set(actor.getX(), actor.getY(), 0);
                    instance.scene.getCamera().update();

                }


            } else if (actor != null && actor.saveData.loadedFromPrefab) {
                if (actor.saveData.actorPrefabOwner != null) {

                    // so we select root object
                    selectActor(actor.saveData.actorPrefabOwner);

                }
            }
        }
        // Runs for the null case and for rejected actors, so no panel outlives a selection that
        // ended empty.
        if (selectedActor == null) {
            clearSelection();
        }


    }

    /**
     * The loaded project is only logged; the method then opens an asset dialog over scene files,
     * and the chosen scene is handled by the SceneChooser given to it.
     */
    public final void onLoadProject(DefinitionProject loaded) {
        System.out.println("onLoadProject. -> " + loaded);
        mainMenu.storage = new AssetSelectorDialog(StageEditor.instance.skin, new SceneChooser(this), ClippedFileType.scenes);
        mainMenu.storage.show(StageEditor.instance);
    }

    /**
     * Replaces any open tween window with one for the given tween and actor, reusing the old
     * window's position so it stays where the user left it.
     */
    public final void showTweenOptions(DefinitionTween tween, EditorActor actor) {
        Vector2 last = new Vector2(0, 12400);
        if (tweenPanel != null) {
            last.set(tweenPanel.getX(), tweenPanel.getY());
            getRoot().removeActor(tweenPanel);
            tweenPanel = null;
        }
        tweenPanel = new ActorEditorWindow(actor, "Tween options", skin, tween);
        addActor(tweenPanel);
        tweenPanel.setPosition(last.x, last.y);
    }

    /**
     * Ignores repeated calls with the same scene; switching to null rebuilds the whole UI, while
     * switching to another scene only rebuilds the scene map window.
     */
    public final void setScene(SimulationStage scene) {
        if (this.scene == scene) {
            return;
        }
        this.scene = scene;
        if (this.scene == null) {
            refreshUI();
        } else {
            rebuildSceneInfo();
            StageMapWindow.rebuild = true;
        }

    }

    /**
     * Needs a non-null scene, since it reads scene.actors directly. Draws each actor's gizmo, ends
     * the batch, then draws debug output for loaded components of every descendant, and finally
     * mode-specific extras: the marquee with its corner coordinates in OBJECT, VERTICES and PATHS
     * modes, or each joint's debug shape in JOINTS mode.
     */
    public final void drawEditorOverlay(SpriteBatch batch, ShapeRenderer shapeRenderer, RenderContext renderState) {
        for (EditorActor a : scene.actors) {
            if (a instanceof EditorActor) {
                a.drawEditorGizmo(ClippedApp.instance.shapeRenderer, scene);
            }
        }
        ClippedApp.endBatchAndFlushAfter(renderState, batch);


        // Walks every descendant of the root group, not only the top-level actor list used for the
        // gizmos above.
        Array<EditorActor> allActors = scene.getRootGroup().getDescendants();
        for (int i = 0, n = allActors.size; i < n; i++) {
            EditorActor actor = allActors.get(i);
            if (actor.saveData != null) {
                for (DefinitionComponent mComponent : actor.saveData.getAllComponentsRegistered()) {
                    if (mComponent.mLoaded) {
                        mComponent.drawComponentDebug(scene, shapeRenderer, new Color(1, 1, 1, 1), 1);
                    }
                }
            }
        }

        switch (EditorState.getEditMode()) {
            case OBJECT:
            case VERTICES:
            case PATHS:

                if (dragging) {

                    ClippedApp.instance.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    // Width and height may be negative when dragging up or left; the rectangle is
                    // still drawn from dragOrigin toward dragEnd.
                    float fx = dragEnd.x - dragOrigin.x;
                    float fy = dragEnd.y - dragOrigin.y;
                    ClippedApp.instance.shapeRenderer.setColor(1, 1, 1, 0.3f);
                    ClippedApp.instance.shapeRenderer.rect(dragOrigin.x, dragOrigin.y, fx, fy);
                    ClippedApp.instance.shapeRenderer.end();
                    // Alpha blending is enabled so the half-transparent coordinate labels blend
                    // over the scene.
                    batch.enableBlending();
                    batch.setBlendFunction(GL30.GL_SRC_ALPHA, GL30.GL_ONE_MINUS_SRC_ALPHA);
                    ClippedApp.beginBatchAndFlush(renderState, batch);
                    ClippedApp.instance.smallFont.setColor(1, 1, 1, 0.5f);
                    ClippedApp.instance.smallFont.draw(batch, dragOrigin.x + "," + dragOrigin.y, dragOrigin.x, dragOrigin.y);
                    ClippedApp.instance.smallFont.draw(batch, dragEnd.x + "," + dragEnd.y, dragEnd.x + 20, dragEnd.y + 20);
                }

                // Ends the batch whether or not a marquee was drawn, leaving it closed for
                // whatever draws next.
                ClippedApp.endBatchAndFlushAfter(renderState, batch);
                break;
            case JOINTS:

                for (DefinitionJoint mDefinedJoint : scene.savefile.mDefinedJoints) {
                    mDefinedJoint.drawDebug(scene, batch, shapeRenderer);
                }

                break;
            default:
                break;

        }
        this.scene.getCamera();
    }

    /**
     * Shows an error dialog unless its text equals the previous error ignoring case; lastMessage
     * is only replaced by a different error, so the sequence "A", "a" shows one dialog while "A",
     * "B", "A" shows three. OK and Enter report true, Escape false, and the size is set after
     * show.
     */
    public final void showError(final String text) {
        if (lastMessage != null) {
            if (lastMessage.equalsIgnoreCase(text)) {
                return;
            }
        }
        lastMessage = text;
        ChoiceDialogA dialog = new ChoiceDialogA(this, "Error occured", skin, "dialog");
        dialog.text(text);
        dialog.button("OK", true);
        dialog.key(Keys.ENTER, true);
        dialog.key(Keys.ESCAPE, false);
        dialog.show(this);
        dialog.setSize(300, 140);
    }

    /**
     * Unlike showError, repeated messages are not suppressed.
     */
    public final void showMessage(final String title, final String text) {
        ChoiceDialogC dialog = new ChoiceDialogC(this, title, skin, "dialog");
        dialog.text(text);
        dialog.button("OK", true);
        dialog.key(Keys.ENTER, true);
        dialog.key(Keys.ESCAPE, false);
        dialog.show(this);
        dialog.setSize(300, 140);
    }

    /**
     * Clears every kind of selection; with rebuildData it also rebuilds the scene map and brush
     * panel. The edit mode is captured before these steps and restored afterwards, so a reset
     * leaves the user in the mode they were in. The three refresh flags make the scene map, joint
     * and path views rebuild.
     */
    public final void resetEditor(boolean rebuildData) {
        selectActor((EditorActor) null);
        editorHost = null;
        selectedActor = null;
        selectedJoint = null;
        selectedPath = null;
        reloading = true;
        reloading = false;
        EDIT_MODE mode = EditorState.getEditMode();

        if (rebuildData) {
            rebuildSceneInfo();
            rebuildBrushPanel();
        }
        EditorState.setEditMode(mode);
        StageMapWindow.rebuild = true;
        JointsActor.refreshPending = true;
        PathsActor.refreshPending = true;
    }

    /**
     * Per-frame update: UI actions, periodic status text, the window layout pass and keyboard
     * nudging of the selection, in that order.
     */
    @Override
    public final void act(float delta) {
        // Exceptions thrown by UI actors are caught so one failing actor does not stop the frame;
        // they are printed only for editable projects.
        try {
            super.act(delta);
        } catch (Exception ex) {
            if (ProjectManager.isProjectEditable()) {
                ex.printStackTrace();
            }
        }
        elapsedTime += delta;

        // Without a scene or a loaded project only the UI actors advance; status, layout and
        // nudging wait.
        if (scene == null || !GameApp.isProjectLoaded()) {
            return;
        }
        layoutTimer += delta;
        // With 60 frames per second (delta about 0.0167) the status text is rebuilt roughly every
        // 30 frames.
        if (elapsedTime > 0.5f) {
            statusText = ClippedApp.instance.describeStats(StageEditor.instance.scene);
            elapsedTime = 0;
        }
        // update and fix panel
        if (mainMenu == null) {
            return;
        }


        // The 0.01 threshold is below a 60 fps frame time, so in practice this layout runs every
        // frame unless the login dialog is shown.
        if (layoutTimer > 0.01f && !loginShown) {
            layoutTimer = 0;
            // REFRESH LAYOUT
            float startY = getCamera().viewportHeight - mainMenu.getHeight() * 2;
            Array<CollapsibleWindow> windows = new Array<CollapsibleWindow>();
            Array<Actor> allActors = getActors();
            for (Actor actor : allActors) {
                if (actor instanceof CollapsibleWindow) {
                    windows.add((CollapsibleWindow) actor);
                }
            }
            // Collapsible windows get width 420 and the fixed x below, stacked in the order the
            // comparator gives; depth windows restart from the same top, get width 350 and keep
            // their own x.
            windows.sort(new DepthComparator(this));
            for (Window mComponentMainWindow : windows) {
                mComponentMainWindow.setWidth(420);
                mComponentMainWindow.setY(startY -= mComponentMainWindow.getHeight());
                mComponentMainWindow.setX(100000);
            }
            startY = getCamera().viewportHeight - mainMenu.getHeight() * 2;
            Array<DepthWindow> windows2 = new Array<DepthWindow>();
            for (Actor actor : allActors) {
                if (actor instanceof DepthWindow) {
                    windows2.add((DepthWindow) actor);
                }
            }
            windows2.sort(new SortKeyComparator(this));


            for (Window mComponentMainWindow : windows2) {
                mComponentMainWindow.setWidth(350);
                mComponentMainWindow.setY(startY -= mComponentMainWindow.getHeight());
            }
            startY = getCamera().viewportHeight - mainMenu.getHeight() * 2;
            // Same example: the 250 high slider sits at x 363 and y 1020 - 250 - 50 = 720, drawn
            // at half opacity.
            zoomSlider.setPosition(363, startY - zoomSlider.getHeight() - 50);
            zoomSlider.setColor(1, 1, 1, 0.5f);
        }

        // Nudging needs the ClippedApp.warnIfNotLoaded flag, editorMode off and no actor holding
        // keyboard focus, so typing into a text field never moves objects.
        if (ClippedApp.warnIfNotLoaded) {
            if (!GameApp.instance.editorMode) {
                // The primary selection is folded into selectedActors so it is nudged together
                // with any marquee selection.
                if (selectedActor != null) {
                    if (!selectedActors.contains(selectedActor, true)) {
                        selectedActors.add(selectedActor);
                    }
                }

                if (this.getKeyboardFocus() == null) {


                    if (selectedActors.size > 0) {
                        // nudge the selection with I/J/K/L
                        for (EditorActor v : selectedActors) {
                            if (v != null) {

                                // Speed is 30 units per second, 250 with left Shift, scaled by
                                // frame time and camera zoom so the move looks the same on screen
                                // at any zoom; at delta 0.016 and zoom 2 that is 30 * 0.016 * 2 =
                                // 0.96 units per frame.
                                float v1 = 30;

                                if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                                    v1 = 250;
                                }

                                v1 = v1 * Gdx.graphics.getDeltaTime();
                                v1 *= ((OrthographicCamera) scene.getCamera()).zoom;


                                float x = 0;
                                float y = 0;
                                if (Gdx.input.isKeyPressed(Keys.J)) {
                                    x -= v1;
                                } else if (Gdx.input.isKeyPressed(Keys.L)) {
                                    x += v1;
                                }

                                if (Gdx.input.isKeyPressed(Keys.I)) {
                                    y += v1;
                                } else if (Gdx.input.isKeyPressed(Keys.K)) {
                                    y -= v1;
                                }

                                if (x != 0 || y != 0) {
                                    if (v.saveData != null && v.saveData.mComponentMain != null) {
                                        switch (EditorState.getEditMode()) {
                                            case OBJECT:


                                                // Groups are skipped; for other actors both the
                                                // saved transform and the live actor move by the
                                                // same amount so the saved data matches what is
                                                // shown.
                                                if (!(v instanceof ActorGroup)) {
                                                    v.saveData.mComponentMain.transform.add(x, y, 0);
                                                    v.moveBy(x, y);
                                                }
                                                break;
                                            case VERTICES:
                                                SimulationStage.getStageController();
                                                if (selectedActor != null) {

                                                    // In VERTICES mode the key moves the selected
                                                    // anchors of the primary actor's geometry component
                                                    // rather than the actor itself.
                                                    if (selectedActor.saveData.findComponent(ComponentGeometry.class) != null) {

                                                        selectedActor.saveData.findComponent(ComponentGeometry.class).repositionAnchorsSelected(x, y, selectedActor.getPosition2(localPoint), scene);
                                                    }
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same OK, Enter and Escape handling as showError, with no duplicate suppression and no
     * explicit size.
     */
    public final void showSystemMessage(final String text) {
        ChoiceDialogB dialog = new ChoiceDialogB(this, "System message", skin, "dialog");
        dialog.text(text);
        dialog.button("OK", true);
        dialog.key(Keys.ENTER, true);
        dialog.key(Keys.ESCAPE, false);
        dialog.show(this);
    }

    /**
     * Does nothing unless a project is loaded. The old brush panel is cleared and removed, and a
     * new one is placed at its position (or the fixed default) and sent to the back so other
     * windows draw over it.
     */
    public final void rebuildBrushPanel() {
        if (GameApp.checkProjectLoaded()) {
            Vector2 last = new Vector2(1280, 400);
            if (brushPanel != null) {
                brushPanel.clear();
                last.set(brushPanel.getX(), brushPanel.getY());
                getRoot().removeActor(brushPanel);
                brushPanel = null;
            }
            if (scene != null) {
                brushPanel = new BrushPanel(scene, "Brush", skin);
                addActor(brushPanel);
                brushPanel.setPosition(last.x, last.y);
                brushPanel.toBack();
            }
        }
    }

    /**
     * Shows the fatal error dialog only once: the ClippedApp.exported flag is set on the first
     * call and every later call just returns. The result is always false.
     */
    public final boolean fatalError(final String message) {
        if (!ClippedApp.exported) {
            ClippedApp.exported = true;
            Dialog error = new ExitDialog(this, "Fatal error", skin, "dialog");
            error.setWidth(450);
            error.setModal(true);
            error.add(new Label("error:" + message + "\n" +
                    "application will now exit()\n" +
                    "\n" +
                    "press ENTER to continue", skin));
            error.key(Keys.ENTER, true);
            error.show(this);
        }
        return false;
    }

    /**
     * Frees the stage's own resources, then the marker texture and its pixmap, and clears the
     * static instance so later lookups do not reach a disposed stage.
     */
    @Override
    public final void dispose() {
        super.dispose();
        markerTexture.dispose();
        markerPixmap.dispose();
        instance = null;
    }

    /**
     * Only draws when editorMode is off. Order: camera and aspect text plus world-size frames,
     * then a labelled box over every top-level scene actor, then the stage's UI actors through
     * super.draw so windows appear above the labels, and finally project, scenario and savefile
     * information on top.
     */
    @Override
    public final void draw() {


        if (!GameApp.instance.editorMode) {
            SpriteBatch spriteBatch = ClippedApp.instance.spriteBatch;
            RenderContext renderState = GameApp.instance.renderState;
            if (scene != null) {
                ShapeRenderer shapeRenderer = ClippedApp.instance.shapeRenderer;
                OrthographicCamera camera = (OrthographicCamera) scene.getCamera();
                float zoom = camera.zoom;
                float originalAspectRatio;

                // Project minimum and maximum world sizes; the minimum size is drawn as a cyan
                // frame with diagonals and the maximum as a white frame without them.
                float aw = ProjectManager.getCurrentProject().baseMinWorldWidth;
                float ah = ProjectManager.getCurrentProject().baseMinWorldHeight;
                float bw = ProjectManager.getCurrentProject().baseMaxWorldWidth;
                float bh = ProjectManager.getCurrentProject().baseMaxWorldHeight;
                float aspectRatio = aw / ah;
                originalAspectRatio = aspectRatio;

                double w = originalAspectRatio;


                // finding the closest integer ratio to the aspect ratio
                double error = Double.MAX_VALUE;
                int bestNum = 0;
                int bestDenom = 0;
                // Finds a small fraction near the aspect ratio by stepping the numerator up when
                // the fraction is below the target and the denominator up otherwise, keeping the
                // closest of 100 steps. For 0.75 the steps give 1/2, 2/2, 2/3, 3/3, 3/4 and stop
                // improving at 3/4. The starting 1/1 is never recorded, so a ratio of exactly 1 is
                // reported as 2/2.
                for (int i = 0, denom = 1, num = 1; i < 100; i++) {
                    if ((double) num / denom - w < 0) num++; else denom++;
                    if (Math.abs((double) num / denom - w) < error) {
                        error = Math.abs((double) num / denom - w);
                        bestNum = num;
                        bestDenom = denom;
                    }

                }

                int numerator = bestNum;
                int denominator = bestDenom;


                ClippedApp.beginBatchAndFlush(renderState, spriteBatch);
                // Text is placed with this stage's camera, so the coordinates are UI positions,
                // not scene positions.
                spriteBatch.setProjectionMatrix(this.getCamera().combined);
                spriteBatch.setColor(1, 1, 1, 1);
                spriteBatch.flush();
                ClippedApp.instance.smallFont.setColor(1, 1, 1, 0.8f);
                ClippedApp.instance.smallFont.draw(spriteBatch, "0,0", 0, 0);
                ClippedApp.instance.smallFont.draw(spriteBatch, "Camera pos:[" + (int) camera.position.x + "," + (int) camera.position.y + "] zoom :" + zoom + " | Viewport:closest ratio " + numerator + "/" + denominator + " (" + originalAspectRatio + ")", 9, 50);


                // Zoom rounded to two decimals for the slider label: 1.23456 becomes
                // round(123.456) / 100 = 1.23.
                String s = "" + Math.round(((OrthographicCamera) scene.getCamera()).zoom * 100f) / 100f;
                ClippedApp.instance.smallFont.draw(ClippedApp.instance.spriteBatch, s + " x", 305, this.getHeight() - 275 - mainMenu.getHeight() - 7);
                spriteBatch.end();


                // The sizes are multiplied by zoom here and divided by it again inside
                // drawSelectionFrame for the origin-centred copy.
                drawSelectionFrame(aw * zoom, ah * zoom, camera, shapeRenderer, 0, true);
                drawSelectionFrame(bw * zoom, bh * zoom, camera, shapeRenderer, 1, false);

            }
            ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
            getViewport().apply();


            if (scene != null) {
                ClippedApp.instance.shapeRenderer.setProjectionMatrix(this.getCamera().combined);
                ClippedApp.instance.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                ClippedApp.instance.shapeRenderer.setColor(0, 0, 0, 1);
                Array<EditorActor> allActors = scene.actors;
                for (EditorActor a : allActors) {
                    // Scene positions are turned into screen coordinates and y is flipped against
                    // the stage height, so each 220 by 50 box sits beside its actor on screen.
                    Vector2 v = scene.worldToScreen(new Vector2(a.getX(), a.getY()));
                    ClippedApp.instance.shapeRenderer.rect(v.x - 5, -v.y + this.getHeight() - 58, 220, 50);
                }
                ClippedApp.instance.shapeRenderer.end();
                ClippedApp.instance.shapeRenderer.setProjectionMatrix(scene.getCamera().combined);
                GameApp.instance.spriteBatch.setProjectionMatrix(this.getViewport().getCamera().combined);
                ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);
                scene.getCamera();
                for (EditorActor a : allActors) {
                    Vector2 v = scene.worldToScreen(new Vector2(a.getX(), a.getY()));
                    GameApp.instance.spriteBatch.setColor(0, 0, 0, 0.3f);
                    GameApp.instance.spriteBatch.draw(ClippedApp.instance.textureRegion, v.x - 5, -v.y + this.getHeight() - 58, 220, 50);
                    GameApp.instance.smallFont.setColor(1, 1, 1, 0.3f);

                    // The selected actor's label is drawn in opaque green; all others stay faint
                    // white.
                    if (selectedActor == a) {
                        GameApp.instance.smallFont.setColor(0, 1, 0, 1);
                    }

                    String s2 = "\nvis:" + a.isVisible() + ",xy:" + (int) (a.getX()) + " x " + (int) (a.getY()) + ",z:" + a.getZIndex();
                    String s3 = "";
                    // Physics details are added only for actors that have a body.
                    if (a.getBody() != null) {
                        s3 = "\nb2d:" + "[G=" + a.getBody().getGravityScale() + "]," + "[Act=" + a.getBody().isActive() + "],[Awa=" + a.getBody().isAwake() + "],";
                    }
                    GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, a.saveData.name + s3 + s2, v.x, -v.y + this.getHeight() - 14, 220, Align.left, true);
                    GameApp.instance.smallFont.setColor(1, 1, 1, 1);
                }
                ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
            }


            super.draw();

            // Read before the batch is restarted and printed in the savefile line below.
            int resources = GameApp.instance.auxiliaryResource.activeCount();
            ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
            GameApp.instance.spriteBatch.setProjectionMatrix(this.getViewport().getCamera().combined);
            ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);
            GameApp.instance.largeFont.setColor(1, 1, 1, 0.4f);
            GameApp.instance.smallFont.setColor(1, 1, 1, 0.7f);
            if (GameApp.isProjectLoaded()) {


                Savefile s = null;
                // Project id and name go in the large font; scenario and savefile details follow
                // when available, otherwise "Scene not loaded".
                GameApp.instance.largeFont.draw(GameApp.instance.spriteBatch, "" + ProjectManager.currentProject.projectID + "." + ProjectManager.currentProject.projectName,
                        8, 7 + 64 + 24);
                if (StageManager.getCurrentScenario() != null) {
                    GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, "Scenario:" + StageManager.getCurrentScenario().name, 9, 37);
                }
                if (scene != null) {
                    s = scene.savefile;
                }

                if (s != null) {
                    GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch,
                            "Filename: " + s.filename + " [ Logic:" + GameApp.instance.gameLogicClasses.get(ProjectManager.currentProject.projectLogicIndex).getSimpleName() + "]\n" +
                                    statusText + ":," +
                                    "save " + s + ", " +
                                    "animations :" + resources + ", " +
                                    "multiplexers: " + GameApp.instance.inputMultiplexer.size(), 10, 75);

                } else {
                    GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, "Scene not loaded", 10, 65);
                }

            } else {

                GameApp.instance.largeFont.draw(GameApp.instance.spriteBatch, "PROJECT NOT LOADED", 8, 65);
                GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, "workspace:" + EditorState.getWorkspacePath(), 8, 65);
            }
            ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);

        }
    }

    /**
     * Reloads the current scene from its savefile on disk. Joint handles are released and the
     * joint list emptied before actors are reset, then the simulation is rebuilt from the freshly
     * loaded savefile. The selection is restored by its position in the descendant list, not by
     * identity: if actor 5 was selected and the reloaded scene has only 4 descendants, the
     * selection is cleared instead.
     */
    public final void reloadScene() {
        if (StageEditor.instance.scene == null) {
            this.showSystemMessage("Select scene to reload");
        } else {
            if (GameApp.checkProjectLoaded()) {
                int selectedIndex = -1;
                if (selectedActor != null) {
                    selectedIndex = scene.getRootGroup().getDescendants().indexOf(selectedActor, true);
                }
                EditorConfig.getInstance().stats.reloadCount++;
                for (DefinitionJoint mDefinedJoint : scene.jointDefinitions) {
                    mDefinedJoint.releaseHandles();
                }
                scene.jointDefinitions.clear();
                for (EditorActor a : scene.getRootGroup().getDescendants()) {
                    a.onReset();
                }
                scene.resetSimulation(SceneLoader.loadSavefile(scene.savefile.filename, false));

                if (selectedIndex != -1) {
                    if (selectedIndex < scene.getRootGroup().getDescendants().size) {
                        selectActor(scene.getRootGroup().getDescendants().get(selectedIndex));
                    } else {
                        selectActor((EditorActor) null);
                    }
                }
            }
        }
    }


    public final SimulationStage getScene() {
        return scene;
    }

    /**
     * Disabling touch on the root stops hit detection for every UI actor, so clicks fall through
     * to the editor handlers; keyboard input is not affected.
     */
    public final void setEnabled(boolean enabled) {
        getRoot().setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * A key goes first to UI actors, then to the selected actor's components, then to editor
     * shortcuts, and last to toolHandler if still unhandled.
     */
    @Override
    public final boolean keyDown(int keyCode) {
        boolean r = super.keyDown(keyCode);
        if (!r) {
            if (selectedActor != null) {
                // in vertex mode the edited geometry handles the key alone
                for (DefinitionComponent mComponent : selectedActor.saveData.getAllComponentsRegistered()) {
                    if (EditorState.getEditMode() == EDIT_MODE.VERTICES && mComponent instanceof ComponentGeometry
                            && mComponent.getUUID().equalsIgnoreCase(GeometryEditor.geometryUuid)) {
                        return mComponent.keyDownEditor(keyCode, scene);
                    }
                }
                // Other non-geometry components are asked in registration order and the first one
                // that handles the key ends the search.
                for (DefinitionComponent mComponent : selectedActor.saveData.getAllComponentsRegistered()) {
                    if (!r && !(mComponent instanceof ComponentGeometry)) {
                        r = mComponent.keyDownEditor(keyCode, scene);
                        if (r) {
                            return r;
                        }
                    }
                }
            }

            // Left Shift+V cycles the scene through eight viewport types built fresh on each
            // press, all sharing the scene camera; the printed names list follows the same order,
            // and update applies the new viewport to the current window size.
            if (keyCode == Keys.V && scene != null && Gdx.app.getInput().isKeyPressed(Input.Keys.SHIFT_LEFT)) {
                Array<Viewport> viewports = new Array<Viewport>();
                viewports.add(new StretchViewport(480, 640));
                viewports.add(new com.badlogic.gdx.utils.viewport.FillViewport(480, 640));
                viewports.add(new com.badlogic.gdx.utils.viewport.FitViewport(480, 640));
                viewports.add(new com.badlogic.gdx.utils.viewport.ExtendViewport(480, 640));
                viewports.add(new com.badlogic.gdx.utils.viewport.ExtendViewport(480, 640, 480, 800));
                viewports.add(new com.badlogic.gdx.utils.viewport.ScreenViewport());
                ScreenViewport vp2 = new com.badlogic.gdx.utils.viewport.ScreenViewport();
                vp2.setUnitsPerPixel(0.75f);
                viewports.add(vp2);
                viewports.add(new com.badlogic.gdx.utils.viewport.ScalingViewport(Scaling.none, 480, 640));
                viewportIndex = (viewportIndex + 1) % viewports.size;
                Viewport v = viewports.get(viewportIndex);

                System.out.println(new Array<String>(new String[]{"StretchViewport", "FillViewport", "FitViewport", "ExtendViewport: no max", "ExtendViewport: max", "ScreenViewport: 1:1", "ScreenViewport: 0.75:1", "ScalingViewport: none"}).get(viewportIndex));
                v.setCamera(scene.getCamera());
                scene.setViewport(v);
                v.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                r = true;
            } else if (keyCode == Keys.SPACE) {
                // Space toggles physics for the current scene; with a scenario loaded, left Shift
                // toggles every stage instead.
                if (StageManager.getCurrentScenario() != null) {
                    if (Gdx.app.getInput().isKeyPressed(Input.Keys.SHIFT_LEFT)) {
                        for (SimulationStage a : ClippedApp.instance.stages.stages) {
                            a.physicsSimulator.toggleSimulation();
                        }
                    } else {
                        if (scene != null) {
                            scene.physicsSimulator.toggleSimulation();
                        }
                    }
                } else {

                    if (scene != null) {
                        scene.physicsSimulator.toggleSimulation();
                    }
                }
                r = true;
            }


            // Left bracket moves the selection one step backward in draw order, or with left Shift
            // opens a dialog to type a z index; right bracket moves it forward.
            if (keyCode == Keys.LEFT_BRACKET) {

                if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                    new NumberInputDialog(this, "new ZIndex", instance.skin, "(int)").show(StageEditor.instance);

                } else {
                    if (selectedActor != null) {
                        selectedActor.moveBackward();
                    }
                }
                r = true;
            }

            if (keyCode == Keys.RIGHT_BRACKET) {
                SimulationStage.getStageController();
                if (selectedActor != null) {
                    SimulationStage.getStageController();
                    selectedActor.moveForward(scene);
                }
                r = true;
            }
            // Delete in OBJECT mode removes each actor in the controller's selectedActors list
            // from the savefile's getExplosions list, and only removes an actor from the scene if
            // that removal succeeded; the selection is cleared afterwards.
            if (keyCode == Keys.DEL) {
                switch (EditorState.getEditMode()) {
                    case OBJECT:
                        if (selectedActor != null || selectedActors.size > 0) {


                            for (EditorActor actor : SimulationStage.getStageController().selectedActors) {
                                Gdx.app.log("Editor", "Editor.delete , indexOf:" + scene.savefile.getExplosions().indexOf(actor.saveData));
                                if (scene.savefile.getExplosions().remove(actor.saveData)) {
                                    scene.removeActor(actor);
                                }
                            }

                            SimulationStage.getStageController().selectActor((EditorActor) null);
                        }
                        break;
                    default:
                        break;
                }
            }


            if (!r) {
                if (toolHandler != null) {
                    r = toolHandler.onKeyDown(keyCode, scene);
                }
            }
        }
        return r;
    }

    /**
     * Last mouse position in screen pixels, updated only by mouseMoved; scrolled uses it as the
     * zoom pivot.
     */
    private Vector3 mouseScreen = new Vector3();

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        mouseScreen.set(screenX, screenY, 0);
        return super.mouseMoved(screenX, screenY);
    }

    /**
     * Wheel input not used by UI actors zooms the camera in OBJECT, PATHS and JOINTS modes,
     * rotates or scales the selected actor in VERTICES mode, and resizes or scales the brush in
     * BRUSH mode.
     */
    @Override
    public final boolean scrolled(float amountX, float amount) {
        boolean r = super.scrolled(amountX, amount);


        if (!r) {
            if (scene != null) {

                // Zoom around the mouse position
                if (EditorState.getEditMode() == EDIT_MODE.OBJECT || EditorState.getEditMode() == EDIT_MODE.PATHS || EditorState.getEditMode() == EDIT_MODE.JOINTS) {

                    float v = 0.01f;

                    if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                        v = 0.1f;
                    }
                    // Each notch changes zoom by 1 percent, or 10 percent with left Shift; at zoom
                    // 1 with shift and a positive amount the new zoom is 1.1.
                    v = (amount < 0 ? -v : v) + 1;

                    float zoom = ((OrthographicCamera) scene.getCamera()).zoom * v;


                    float x = mouseScreen.x;
                    float y = mouseScreen.y;


                    // The world point under the mouse is taken before and after the zoom change
                    // and the camera is shifted by the difference, so the spot under the cursor
                    // stays put while zooming.
                    Vector3 lastMouse = new Vector3(x, y, 0);
                    OrthographicCamera cc = (OrthographicCamera) scene.getCamera();
                    cc.unproject(lastMouse);
                    zoom = MathUtils.clamp(zoom, 0.05f, 40);
                    cc.zoom = zoom;
                    cc.update();
                    Vector3 newMouse = new Vector3(x, y, 0);
                    cc.unproject(newMouse);
                    cc.translate(lastMouse.x - newMouse.x, lastMouse.y - newMouse.y, 0);
                    // Keeps the slider showing the clamped zoom.
                    zoomSlider.setValue(zoom);


                    return r;
                }
                switch (EditorState.getEditMode()) {
                    case VERTICES:

                        if (selectedActor != null) {
                            if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                                // Left Shift rotates and no modifier scales, both by amount / 30
                                // per notch.
                                selectedActor.saveData.rotateActorEditor(amount / 30f);
                            } else {
                                selectedActor.saveData.scaleActor(amount / 30f);
                            }
                            r = true;
                            return r;
                        }
                        break;

                    case BRUSH:
                        if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) {
                            // Left Shift grows the brush size by 4 per notch; without Control the
                            // brush is scaled by amount / 10; with left Control the event is left
                            // unhandled.
                            scene.playerBrush.size = scene.playerBrush.size + amount * 4;
                            r = true;
                        } else {
                            if (!Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
                                scene.playerBrush.scale(amount / 10f, amount / 10f);
                                r = true;
                            }
                        }


                        break;
                    default:
                        break;

                }
            }
        }
        return r;
    }


    /**
     * Touches not taken by UI actors go to the selected actor's components and then to OBJECT-mode
     * picking. A left click on a new actor selects it and resets the multi-selection to it; a
     * click on empty space deselects everything and starts a possible marquee; a click on the
     * already selected actor marks it as hoverActor, which is what touchDragged needs before it
     * moves anything.
     */
    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean d = super.touchDown(screenX, screenY, pointer, button);
        if (scene != null) {


            EditorConfig.getInstance().stats.touchCount++;

            // Stage position of the press, kept for the component hooks and picking.
            worldTouch = scene.screenToStage(screenPoint.set(screenX, screenY));
            if (!d) {


                // Every component of the selected actor receives the press; their results are not
                // used.
                if (selectedActor != null) {
                    for (DefinitionComponent mComponent : selectedActor.saveData.getAllComponentsRegistered()) {
                        mComponent.touchDownEditor(screenX, screenY, worldTouch, pointer, button);
                    }
                }


                // A new press cancels any marquee left from before.
                multiSelectPending = false;
                dragging = false;

                if (button == Input.Buttons.RIGHT) {

                    // Right press records the pan anchor used by touchDragged.
                    rightClickScreen.set(screenX, screenY);
                    rightClickWorld = scene.screenToStage(rightClickScreen);
                }


                if (EditorState.getEditMode() == EDIT_MODE.OBJECT) {
                    Array<EditorActor> nearby = GeometryUtils2.findActorsNear(worldTouch.x, worldTouch.y, scene);
                    // Iterating backwards keeps the unvisited indices valid while removeValue
                    // shrinks the array; virtual actors and actors loaded from prefabs cannot be
                    // picked.
                    for (int i = nearby.size - 1; i >= 0; i--) {
                        EditorActor a = nearby.get(i);
                        if (a.actorType == ActorType.VIRTUAL || a.saveData.loadedFromPrefab) {
                            nearby.removeValue(a, true);
                        }
                    }

                    if (button == Buttons.LEFT) {
                        EditorActor a = null;
                        if (nearby.size > 0) {
                            a = nearby.get(0);
                        }
                        if (a != null && selectedActor != a) {
                            selectActor(a);
                            selectedActors.clear();
                            selectedActors.add(a);
                        } else {
                            if (nearby.size == 0) {
                                selectActor((EditorActor) null);
                                hoverActor = null;
                                selectedActors.clear();
                                System.out.println("null");
                            } else {
                                hoverActor = a;
                                if (!selectedActors.contains(a, true)) {
                                    selectedActors.add(a);
                                }
                            }
                        }
                        // A marquee can start only when nothing was hit and no actor is being
                        // held.
                        if (a == null && hoverActor == null) {
                            multiSelectPending = true;
                            dragOrigin = scene.screenToStage(new Vector2(screenX, screenY));
                            System.out.println("init test for multiselection");
                        }

                    }

                    StageMapWindow.rebuild = true;
                }
                d = false;
            }
        }
        return d;
    }

    /**
     * Drag handling: components first, then in OBJECT mode either moving the held selection or
     * growing the marquee, in PATHS mode moving the active path point, and with the right button
     * panning the camera.
     */
    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {


        boolean r = super.touchDragged(screenX, screenY, pointer);
        if (!r) {
            if (scene != null) {
                worldPointer.x = screenX;
                worldPointer.y = screenY;
                worldPointer = scene.screenToStage(worldPointer);
                if (selectedActor != null) {
                    for (DefinitionComponent mComponent : selectedActor.saveData.getAllComponentsRegistered()) {
                        mComponent.touchDraggedEditor(screenX, screenY, worldPointer);
                    }
                }


                if (Gdx.input.isButtonPressed(Buttons.LEFT) && (EditorState.getEditMode() == EDIT_MODE.OBJECT)) {
                    if (selectedActor != null) {
                        if (hoverActor != null) {
                            Vector2 pp = hoverActor.localToStageCoordinates(new Vector2(0, 0));

                            float dx = worldPointer.x - pp.x;
                            float dy = worldPointer.y - pp.y;

                            // The actor moves only when the pointer is offset from the held
                            // actor's stage origin; for dx 2 and dy 0.5 the sum 2.5 exceeds 1 and
                            // the selection is moved to the pointer.
                            if (Math.abs(dx + dy) > 1) {
                                // moving item

                                selectedActor.moveTo(worldPointer);
                            }
                        }
                        // With a selection present the drag is consumed here, so it never grows a
                        // marquee.
                        return true;
                    }
                    if (multiSelectPending) {
                        // The 10 unit threshold keeps a plain click from turning into a tiny
                        // marquee.
                        if (worldPointer.dst(dragOrigin) > 10) {
                            dragging = true;
                            dragEnd = worldPointer.cpy();
                        }
                    }
                } else if (Gdx.input.isButtonPressed(Buttons.LEFT) && (EditorState.getEditMode() == EDIT_MODE.PATHS)) {
                    if (StageEditor.selectedPath != null) {
                        if (pathPoint != null) {
                            pathPoint.set(worldPointer);
                        }
                    }
                    if (multiSelectPending) {
                        if (worldPointer.dst(dragOrigin) > 10) {
                            dragging = true;
                            dragEnd = worldPointer.cpy();
                        }
                    }
                } else if (Gdx.input.isButtonPressed(Buttons.RIGHT)) {
                    // moving with mouse

                    Vector2 pt = new Vector2(((OrthographicCamera) scene.getCamera()).position.x, ((OrthographicCamera) scene.getCamera()).position.y);
                    // New camera position = camera + press point - pointer. Because the pointer is
                    // converted with the camera as it is now, this reduces to the press-time
                    // camera plus the fixed offset, so the world point grabbed at the press stays
                    // under the cursor for the whole drag.
                    pt = new Vector2(((OrthographicCamera) scene.getCamera()).position.x, ((OrthographicCamera) scene.getCamera()).position.y);
                    pt.add(rightClickWorld);
                    pt.sub(worldPointer);
                    scene.getCamera().position.set(pt.x, pt.y, 0);
                    scene.getCamera().update();
                    selectionPoint = Vector2.Zero;
                }
                r = false;
            }
        }
        return r;
    }


    /**
     * Ends a press: component release hooks, releasing the held actor and path point, then turning
     * a finished marquee into a selection and resetting the drag state.
     */
    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean r = super.touchUp(screenX, screenY, pointer, button);
        if (scene != null && !r) {
            if (!r) {
                scene.screenToStage(new Vector2(screenX, screenY));
                if (selectedActor != null) {
                    for (DefinitionComponent mComponent : selectedActor.saveData.getAllComponentsRegistered()) {
                        mComponent.touchUpEditor(screenX, screenY, screenPoint, pointer, button);
                    }
                }
                if (hoverActor != null) {
                    hoverActor = null;
                    pendingIndex = 0;

                }
            }
            if (EditorState.getEditMode() == EDIT_MODE.PATHS) {
                if (selectedPath != null) {
                    pathPoint = null;
                }
            }

            if (dragging) {
                selectedActors.clear();

                // The rectangle is normalised from the two corners; origin (10, 50) and end (-20,
                // 20) give x -20, y 20, width 30 and height 30.
                float width = Math.abs(dragEnd.x - dragOrigin.x);
                float height = Math.abs(dragEnd.y - dragOrigin.y);
                Rectangle selection = new Rectangle(-Float.MIN_VALUE, -Float.MIN_VALUE, 1, 1);
                float x = Math.min(dragOrigin.x, dragEnd.x);
                float y = Math.min(dragOrigin.y, dragEnd.y);
                selection = new Rectangle(x, y, width, height);
                if (EditorState.getEditMode() == EDIT_MODE.OBJECT) {
                    Array<EditorActor> candidates = new Array<EditorActor>();
                    for (EditorActor actor : scene.getRootGroup().getDescendants()) {
                        Rectangle overlapping = new Rectangle();
                        if (actor.getParent() != null) {
                            // Each actor is tested as a 1 by 1 rectangle at its position plus its
                            // parent's position, so an actor counts when its origin lies inside
                            // the marquee, not when any of its area overlaps.
                            if (Intersector.intersectRectangles(new Rectangle(actor.getX() + actor.getParent().getX(), actor.getY() + actor.getParent().getY(), 1, 1), selection, overlapping)) {
                                candidates.add(actor);

                                // Actors owned by a prefab and virtual actors are removed again
                                // right after being added, so they never end up selected by a
                                // marquee.
                                if (actor.saveData != null && actor.saveData.actorPrefabOwner != null || actor.actorType == ActorType.VIRTUAL) {
                                    candidates.removeValue(actor, true);
                                }
                            }
                        }
                    }
                    // One hit becomes the primary selection with its panels; several hits only
                    // fill selectedActors and leave the primary selection as it was.
                    if (candidates.size == 1) {
                        selectActor(candidates.get(0));
                        if (selectedActor.actorType != ActorType.VIRTUAL) {

                            selectedActors.add(selectedActor);
                        }
                    } else {
                        if (candidates.size > 0) {
                            // select multiple objects

                            selectedActors.addAll(candidates);
                        }
                    }
                    System.out.println("selected :" + candidates.size);
                    StageMapWindow.rebuild = true;


                }
            }
            dragging = false;
            multiSelectPending = false;
            worldPointer.set(0, 0);
            r = false;
        }
        return r;
    }
}
