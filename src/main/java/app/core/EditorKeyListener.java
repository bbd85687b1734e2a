/*
 * Maps keyboard shortcuts to editor actions by toggling global flags and acting on StageEditor's
 * current scene, camera and selected actor. keyDown first defers to InputAdapter, then checks
 * Shift-modified keys and the D and F1–F4 toggles, and finally runs a chain of single-key actions.
 * It returns true when the chain consumes the key, so other input processors do not receive it.
 */
package app.core;

import app.editor.EditorState;
import app.editor.PhysicsMaterialManager;
import app.editor.MaterialManagerDialog;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class EditorKeyListener extends InputAdapter
{


    @Override
    public final boolean keyDown(final int keycode) {

        boolean handled = super.keyDown(keycode);
        // InputAdapter.keyDown always returns false, so control always continues to the checks
        // below.
        if (handled) return handled;

        // Shift+E flips warnIfNotLoaded, then GameApp.instance.configure reapplies the
        // configuration with the new flag.
        if (keycode == Input.Keys.E && Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) {
            ClippedApp.warnIfNotLoaded = !ClippedApp.warnIfNotLoaded;
            GameApp.instance.configure();
            return true;
        }

        if (keycode == Input.Keys.R && Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) {
            StageEditor.instance.reloadScene();
            return true;
        }

        // D has no modifier check, so Shift+D and Ctrl+D also toggle logging.
        if (keycode == Input.Keys.D) {
            ClippedApp.loggingEnabled = !ClippedApp.loggingEnabled;
            return true;
        }

        // F1–F4 toggle their flag and then fall through to the chain below, which ends in return
        // false for them, so the key still reaches later processors.
        if (keycode == Input.Keys.F1) EditorState.showPhysicsDebug = !EditorState.showPhysicsDebug;
        if (keycode == Input.Keys.F2) EditorState.showTerrainCells = !EditorState.showTerrainCells;
        if (keycode == Input.Keys.F3) EditorState.showCollisionPolygons = !EditorState.showCollisionPolygons;
        if (keycode == Input.Keys.F4) EditorState.showCullingArea = !EditorState.showCullingArea;

        // Fetched once for the chain. It may be null; only the SPACE branch checks it, and the
        // RIGHT_BRACKET branch passes it on as is.
        final SimulationStage scene = StageEditor.instance.getScene();

        if (keycode == Input.Keys.C) {
            // Only Shift+C resets the camera to zoom 1 at the origin. A plain C changes nothing
            // but still reaches return true, so it is consumed.
            if (Gdx.app.getInput().isKeyPressed(Input.Keys.SHIFT_LEFT)) {
                ((OrthographicCamera) StageEditor.instance.getScene().getCamera()).zoom = 1f;
                ((OrthographicCamera) StageEditor.instance.getScene().getCamera()).position.set(0, 0, 0);
                ((OrthographicCamera) StageEditor.instance.getScene().getCamera()).update();

            }
        } else if (keycode == Input.Keys.SPACE && scene != null && scene.physicsSimulator != null) {

            // Plays or pauses the physics. Ignored when there is no scene or simulator.
            scene.physicsSimulator.toggleSimulation();


        } else if (keycode == Input.Keys.LEFT_BRACKET) {
            // The bracket keys reorder the selected actor. With no selection nothing happens, but
            // the key is still consumed.
            if (StageEditor.getSelectedActor() != null) {
                StageEditor.getSelectedActor().moveBackward();
            }


        } else if (keycode == Input.Keys.RIGHT_BRACKET) {
            if (StageEditor.getSelectedActor() != null) {
                StageEditor.getSelectedActor().moveForward(scene);
            }

            // debug
        } else if (keycode == Input.Keys.B) {
            Gdx.app.log("INPUT", "key from main");
        } else if (keycode == Input.Keys.TAB) {

            // TAB rebuilds the editor UI through StageEditor.refreshUI.
            Gdx.app.debug("Editor", "editor.onKeyDown, restarting menu");
            System.out.println("println onkeydown");
            StageEditor.instance.refreshUI();
        } else if (keycode == Input.Keys.M && Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) && Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
            (new MaterialManagerDialog(StageEditor.instance.skin, ProjectManager.currentProject.mMaterialsTyped)).show(StageEditor.instance);
        } else if (keycode == Input.Keys.P && Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) && Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
            (new PhysicsMaterialManager(StageEditor.instance.skin, ProjectManager.currentProject.mMaterialsPhysics)).show(StageEditor.instance);
        } else
            return false;

        // Reached by every branch of the chain except the final else, so only listed keys report
        // handled.
        return true;
    }
}
