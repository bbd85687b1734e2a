/*
 * Fills the owner's outline with particles from a ComponentSpawn and releases them when the owner
 * is first hit. On load it samples a grid over the owner's bounds, keeps the points inside an
 * outline copy (after calling a on it with mOffsetArea) and spawns one particle at each. The first
 * Box2D contact records the position of the body passed in and schedules the release. The next act
 * fades the owner out and activates particles by mExplosionMode, some with an outward impulse.
 * particlesReleased allows this once per load.
 */
package gamelogic.santa;

import axl.ball.BallActor;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import game.components.ComponentSpawn;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.actors.actions.ColorLerpAction;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import toxi.geom.ReadonlyVec2D;
import toxi.geom.Rect;
import toxi.geom.Vec2D;

public class SANTAComponentPhysicsDestroyable extends ComponentPhysics {

    /**
     * Owner geometry, set on a successful load and cleared by releaseHandles; debug drawing runs
     * only while it is set.
     */
    private transient ComponentGeometry geometry;

    /**
     * Debug view: a green dot of radius 1 for each sampled point, offset by the owner's position,
     * and a cyan circle of mExplosionRadius around the owner.
     */
    @Override
    public void drawComponentDebug(SimulationStage caller, ShapeRenderer shaper, Color color, float delta) {
        super.drawComponentDebug(caller, shaper, color,  delta);

        if (geometry != null) {
            shaper.setColor(0,1,0,1);
            shaper.begin(ShapeRenderer.ShapeType.Filled);
            for (Vector2 p: point) {

                shaper.circle(  p.x + getOwner().getX(), p.y+getOwner().getY(), 1);
            }
            shaper.end();

            shaper.setColor(0,1,1,1);
            shaper.begin(ShapeRenderer.ShapeType.Line);
            shaper.circle(  getOwner().getX(),getOwner().getY(), mExplosionRadius);
            shaper.end();
        }

    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        geometry = null;
    }

    /**
     * Grid points found inside the outline on load, one per spawned particle; rebuilt on each load
     * with a loaded spawner.
     */
    public ArrayList<Vector2> point = new ArrayList<Vector2>();

    @Override
    public void onCreateComponentUI(EditorTable editorTable, final Skin skin, final EditorActor selectedActor) {
        super.onCreateComponentUI(editorTable, skin, selectedActor);

        editorTable.row();
        new LabeledDivider("Options", editorTable, skin);
        new PhysicsDestroyableOffsetAreaProperty(this, editorTable, skin, "mOffset Area");

        new LabeledDivider("Impulse settings", editorTable, skin);
        new PhysicsDestroyableExplosionModeProperty(this, editorTable, skin, SANTAEXplosionMode.class, "Release mode");
        new PhysicsDestroyableExplosionRadiusProperty(this, editorTable, skin, "Working radius");
        new PhysicsDestroyableExplosionStrengthProperty(this, editorTable, skin, "Strength explosion");


    }

    /**
     * mExplosionRadius is in pixels, compared with body distances multiplied by pixelsPerMeter;
     * mExplosionStrength scales the impulses; mExplosionMode picks the release rule.
     */
    public float mOffsetArea = 0;
    public float mExplosionRadius = 100f;
    public float mExplosionStrength = 3;
    public SANTAEXplosionMode mExplosionMode = SANTAEXplosionMode.releaseAll;

    /**
     * Set by the first contact and reset on load, so one release is scheduled per load.
     */
    private transient boolean particlesReleased = false;

    /**
     * Spawns particles only when the base load succeeds, geometry exists and the spawner has
     * already loaded; otherwise point keeps its old contents and nothing spawns. The result is the
     * base result alone.
     */
    @Override
    public boolean onLoadComponent(EditorActor actor, SimulationStage caller, boolean isAddedNew, ExplosionSaveable explosionSaveData, _BrushItem _brushItem, Savefile parentSaveFile) {
        final boolean superResult = super.onLoadComponent(actor, caller, isAddedNew, explosionSaveData, _brushItem, parentSaveFile);

        particlesReleased = false;

        if (superResult) {
            geometry = getOwner().saveData.findComponent(ComponentGeometry.class);
            ComponentSpawn spawner = getOwner().saveData.findComponent(ComponentSpawn.class);
            if (geometry != null) {
                if (spawner != null && spawner.mLoaded) {
                    OutlinePolygon tempOutline = new OutlinePolygon(geometry.getVertices());
                    tempOutline.a(mOffsetArea);
                    Rect oBound = getOwner().getBounds();
                    float width = getOwner().getBounds().width;
                    float height = getOwner().getBounds().height;
                    // The spawner's config_waterRadius is the grid step on both axes and must be
                    // positive or the loops never end; bounds 100 by 50 with step 10 sample x 0 to
                    // 90 and y 0 to 40, 50 points before the inside test.
                    float mDensity = spawner.config_waterRadius;
                    float stepX = mDensity;
                    float stepY = mDensity;

                    point.clear();
                    for (float y = 0; y < height; y += stepY) {
                        for (float x = 0; x < width; x += stepX) {
                            // Sample positions are offset by the bounds' origin.
                            float sourceX = x + oBound.x;
                            float sourceY = y + oBound.y;

                            ReadonlyVec2D samplePoint = new Vec2D(sourceX, sourceY);

                            // h edges are visited: j trails i and starts at the last vertex, so
                            // the closing edge is included.
                            int h = tempOutline.b.size();
                            boolean c = false;

                            float targetX = samplePoint.c();
                            float targetY = samplePoint.d();
                            // even-odd ray casting test against the offset outline
                            for (int i = 0, j = h - 1; i < h; j = i++) {
                                Vec2D vertexi = tempOutline.b.get(i);
                                Vec2D vertexj = tempOutline.b.get(j);
                                // An edge counts when one end is strictly below targetY and the
                                // other at or above it; this half-open rule stops a vertex lying
                                // on the ray from being counted twice.
                                if (((vertexi.y < targetY) && (vertexj.y >= targetY)) || ((vertexj.y < targetY) && (vertexi.y >= targetY))) {
                                    // x where the edge meets the line y = targetY; each crossing
                                    // left of the sample toggles c, so an odd count means inside.
                                    // Square 0 to 10 with sample (5, 5): only the left edge
                                    // crosses, at x 0, leaving c true.
                                    if ((vertexi.x + (targetY - vertexi.y) / (vertexj.y - vertexi.y) * (vertexj.x - vertexi.x)) < targetX) {
                                        c = !c;
                                    }
                                }
                            }

                            if (c) {
                                point.add(new Vector2(sourceX, sourceY));
                            }
                        }
                    }

                    for (Vector2 p : point) {
                        // Each point is shifted by the main component's transform before spawning.
                        spawner.spawn((TweenActor) getOwner(), caller, p.x + getOwner().saveData.mComponentMain.transform.x, p.y + getOwner().saveData.mComponentMain.transform.y);
                    }
                }
            }

        }
        return superResult;
    }

    private transient boolean scheduledRelease = false;
    private transient Vector2 scheduledReleaseContactPoint = new Vector2();
    /**
     * Schedules the particle release at the first contact.
     */
    @Override
    public void notifyBeginContactBox2D(SensorableBody bodyA, Contact contact, SimulationStage caller, Fixture fixtureOther) {
        super.notifyBeginContactBox2D(bodyA, contact, caller, fixtureOther);
        // Only the first contact after a load counts; the release waits for act, outside the
        // contact callback, since Box2D does not allow body changes such as setActive during the
        // world step.
        if (!particlesReleased) {
            scheduledReleaseContactPoint.set(bodyA.getBody().getPosition());
            scheduledRelease = true;

            particlesReleased = true;
        }
    }

    /**
     * Adds ComponentSpawn to the base requirements, since it provides the particles.
     */
    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        Array<Class<? extends DefinitionComponent>> c = super.checkRequirements();
        c.add(ComponentSpawn.class);
        return c;
    }

    /**
     * Runs a scheduled release once: the flag is cleared first, so it acts on a single frame.
     */
    @Override
    public void act(float delta, TweenActor owner, SimulationStage caller) {
        super.act(delta, owner, caller);

        if (scheduledRelease) {
            scheduledRelease = false;


            // Fades the owner's tint to transparent white over 0.2 s.
            ColorLerpAction a = new ColorLerpAction();
            a.setDuration(0.2f);
            a.setTint(new Color(1,1,1,0));
            getOwner().addAction(a);


            ComponentSpawn spawner = getOwner().saveData.findComponent(ComponentSpawn.class);
            if (spawner != null) {

                // Particles not activated here stay inactive, since no further release follows
                // until the next load.
                Array<BallActor> items = spawner.particles;
                Vector2 a1;
                for (BallActor p : items) {
                    switch (mExplosionMode) {
                        // Activates particles within mExplosionRadius pixels of the player module,
                        // without impulse; nothing happens when there is no player.
                        case releaseInRadiusFromPlayer:
                            if (SantaStage.mainModule != null) {
                                a1 = SantaStage.mainModule.getBody().getPosition().cpy();
                                float sourceDistance = caller.pixelsPerMeter * (p.getBody().getPosition().cpy().dst(a1));
                                if (sourceDistance < mExplosionRadius) {
                                    p.getBody().setActive(true);
                                    p.getBody().setAwake(true);
                                }
                            }
                            break;
                        // Unknown modes fall through to releaseAll, which activates every
                        // particle.
                        default:
                        case releaseAll:
                            p.getBody().setActive(true);
                            p.getBody().setAwake(true);
                            break;
                        // Explode modes: impulse = unit direction from centre to particle times
                        // mExplosionStrength, mass and distance/radius, so it grows toward the
                        // edge: strength 3, mass 2, 50 px of a 100 px radius give length 3 * 2 *
                        // 0.5 = 3. A particle exactly at the centre gets a zero direction.
                        case releaseExplodeInRadiusFromPlayer:
                            if (SantaStage.mainModule == null) break;
                            a1 = SantaStage.mainModule.getBody().getPosition().cpy();
                            float sourceDistance = caller.pixelsPerMeter * (p.getBody().getPosition().dst(a1));
                            if (sourceDistance < mExplosionRadius) {
                                p.getBody().setActive(true);
                                p.getBody().setAwake(true);

                                Vector2 targetVectorExplosion = p.getBody().getPosition().cpy().sub(a1).nor();
                                targetVectorExplosion.scl(mExplosionStrength);

                                p.getBody().applyLinearImpulse(targetVectorExplosion.scl(p.getBody().getMass()).scl(sourceDistance/ mExplosionRadius), p.getBody().getWorldCenter(), true);
                            }
                            break;
                        // Centre is the owner's own body position.
                        case releaseExplodeInRadiusFromThisActor:
                            a1 = getOwner().getBody().getPosition().cpy();
                            sourceDistance = caller.pixelsPerMeter * (p.getBody().getPosition().dst(a1));
                            if (sourceDistance < mExplosionRadius) {
                                p.getBody().setActive(true);
                                p.getBody().setAwake(true);

                                Vector2 targetVectorExplosion = p.getBody().getPosition().cpy().sub(a1).nor();
                                targetVectorExplosion.scl(mExplosionStrength);

                                p.getBody().applyLinearImpulse(targetVectorExplosion.scl(p.getBody().getMass()).scl(sourceDistance/ mExplosionRadius), p.getBody().getWorldCenter(), true);
                            }
                            break;
                        // Centre is the position stored at the first contact.
                        case releaseExplodeInRadiusFromContactPoint:
                            a1 = scheduledReleaseContactPoint;

                            sourceDistance = caller.pixelsPerMeter * (p.getBody().getPosition().dst(a1));
                            if (sourceDistance < mExplosionRadius) {
                                p.getBody().setActive(true);
                                p.getBody().setAwake(true);

                                Vector2 targetVectorExplosion = p.getBody().getPosition().cpy().sub(a1).nor();
                                targetVectorExplosion.scl(mExplosionStrength);

                                p.getBody().applyLinearImpulse(targetVectorExplosion.scl(p.getBody().getMass()).scl(sourceDistance/ mExplosionRadius), p.getBody().getWorldCenter(), true);
                            }
                            break;
                    }
                }
            }
        }
    }
}
