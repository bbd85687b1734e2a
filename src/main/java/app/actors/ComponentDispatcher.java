/*
 * Implements ExplosionListener by passing each callback on to the components held by the
 * ExplosionSaveable it is given. The start callback runs onPostLoadActor on the main component and
 * on every listed component, using the brush found under mBrushKey. The step and render callbacks
 * call act or draw only on components whose mLoaded flag is set. The contact callbacks reach only
 * the listed components, not the main one. The step and render callbacks accept a null save, and
 * the start callback accepts a null component list; the contact callbacks need both to be
 * non-null.
 */
package app.actors;

import app.actors.actions.ExplosionListener;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.actors.generators.sensors.SensorableBody;
import axl.editor.brushes._BrushItem;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Forwards explosion events to the loaded DefinitionComponent instances of an ExplosionSaveable.
 */
public final class ComponentDispatcher implements ExplosionListener {

    /**
     * The main component acts first, then the listed components in index order; any component with
     * mLoaded false is skipped on this step but checked again on the next.
     */
    @Override
    public final void onExplosionStep(float deltaTime, ExplosionSaveable editorData, SimulationStage where, TweenActor t) {
        if (editorData != null) {
            if (editorData.mComponentMain.mLoaded) {
                editorData.mComponentMain.act(deltaTime, t, where);
            }
            if (editorData.mComponents != null) {
                //handle component actions
                for (int i = 0, n = editorData.mComponents.size(); i < n; i++) {
                    final DefinitionComponent ch = editorData.mComponents.get(i);
                    if(ch.mLoaded) {
                        ch.act(deltaTime, t, where);
                    }
                }
            }
        }
    }

    @Override
    public final void onExplosionStart(ExplosionSaveable editorData, SimulationStage where) {
        // Start has no mLoaded check, so post-load runs on every component; the brush is looked up
        // again from the registry for each call with the same key.
        editorData.mComponentMain.onPostLoadActor(where,true, editorData, where.getBrushRegistry().get(editorData.mBrushKey), null);
        if (editorData.mComponents != null) {
            //handle component post load
            for (int i = 0, n = editorData.mComponents.size(); i < n; i++) {
                editorData.mComponents.get(i).onPostLoadActor(where, true, editorData, where.getBrushRegistry().get(editorData.mBrushKey), null);
            }
        }
    }

    @Override
    public final void onSensorBeginContact(ExplosionSaveable editorData, SimulationStage where, SensorableBody enimesItem, Contact contact, Fixture fix) {
        // The main component is not told about sensor contacts here; only entries of mComponents
        // are.
        for (int i = 0, n = editorData.mComponents.size(); i < n; i++) {
            final DefinitionComponent co = editorData.mComponents.get(i);
            if(co.mLoaded) {
                co.notifyBeginContactBox2D(enimesItem, contact, where, fix);
            }
        }
    }

    @Override
    public final void onSensorEndContact(ExplosionSaveable editorData, SimulationStage where, Contact contact, Fixture fix_this, SensorableBody enemiesItem) {
        for (int i = 0, n = editorData.mComponents.size(); i < n; i++) {
            final DefinitionComponent co = editorData.mComponents.get(i);
            if(co.mLoaded) {
                co.notifyEndContactBox2D(enemiesItem, contact, where, fix_this);
            }
        }
    }

    @Override
    public final void onExplosionRender(RenderContext ctx, float deltaTime, ShapeRenderer sr, SpriteBatch batch, Camera cam, ExplosionSaveable editorData) {
        if (editorData != null) {
            //custom render all components
            for (int i = 0, ni = editorData.getAllComponentsRegistered().size(); i < ni; i++) {
                final DefinitionComponent co = editorData.getAllComponentsRegistered().get(i);
                if(co.mLoaded) {
                    co.draw(ctx, deltaTime, sr, batch,cam);
                }
            }
        }
    }

}
