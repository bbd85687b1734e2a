/*
 * Lights a row of lamp sprites, one per vertex of the owner's geometry, one after another over
 * totalTimeFx seconds, and draws an unlit sprite on every vertex. onLoadComponent must run first.
 * It resolves the geometry, textures and the walker and burner particle effects, and sets started,
 * which is true at once unless enableByContact makes the sequence wait for the first Box2D
 * contact. Each act advances current_index on a timer. Each draw lights the lamps up to that index
 * and records the current lamp's position, which act uses to move the walker effect, while the
 * burner effect stays on the owner.
 */
package gamelogic.santa;

import game.components.ComponentGeometry;
import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionParticle;
import app.editor.io.DefinitionRender;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.managers.ParticleManager;
import app.properties.PropertyHolder;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class SANTAComponentMiniLamps extends DefinitionComponent {
    /**
     * Walker effect instance, copied from the particle manager's prototype; stays null when no
     * usable effect file is set, and every use checks for that.
     */
    private transient ParticleEffect effectRunning;
    /**
     * Burner effect, moved to the owner's position each frame; null when its file is unset or not
     * found.
     */
    private transient ParticleEffect effectRunningBurner;

    /**
     * Draws both particle effects into the batch, scaling the frame's delta by each definition's
     * speedFactor, so a speedFactor of 2 runs an effect twice as fast. The walker is drawn where
     * act last placed it, while the burner is moved to the owner first. Called from draw, which
     * passes its originX in the delta slot; the effects time themselves with
     * Gdx.graphics.getDeltaTime instead.
     */
    public void drawParticle(RenderContext renderContext, float delta, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera editorCamera) {
        ClippedApp.beginBatchAndFlush(renderContext, batch);
        batch.enableBlending();

        if (effectRunning != null && particleWalker.renderAllEmmiters) {
            // The two-argument draw also advances the effect by the given time before drawing it.
            effectRunning.draw(batch, Gdx.graphics.getDeltaTime()*particleWalker.speedFactor);
        }

        if (effectRunningBurner != null) {
            effectRunningBurner.setPosition(getOwner().getX(), getOwner().getY());
            effectRunningBurner.update(Gdx.graphics.getDeltaTime()*particleBurner.speedFactor);
            effectRunningBurner.draw(batch);
        }
    }
    @Override
    public void draw(float x, float y,float originX, float originY, float scaleX, float scaleY, RenderContext renderContext, float delta, ShapeRenderer shapeRenderer, SpriteBatch parentBatch, Camera camera) {
        super.draw(x, y, originX, originY, scaleX, scaleY, renderContext, delta, shapeRenderer, parentBatch, camera);
    }

    /**
     * Starts the sequence on the first contact when enableByContact is set; later contacts change
     * nothing, and only onLoadComponent recomputes started.
     */
    @Override
    public void notifyBeginContactBox2D(SensorableBody bodyActor, Contact contact, SimulationStage simulationStage, Fixture fixture) {
        super.notifyBeginContactBox2D(bodyActor, contact, simulationStage, fixture);

        if (!started && enableByContact) {
            started = true;
        }
    }

    @Override
    public void notifyEndContactBox2D(SensorableBody bodyActor, Contact contact, SimulationStage simulationStage, Fixture fixture) {
        super.notifyEndContactBox2D(bodyActor, contact, simulationStage, fixture);
    }
    /**
     * Render settings (material, colour, offset, scale, rotation offset) for the unlit sprites
     * drawn on every vertex.
     */
    DefinitionRender disabledDef = new DefinitionRender();
    /**
     * Render settings for the lit sprites; its blending flag and blend functions decide how the
     * lit pass is blended.
     */
    DefinitionRender enabledDef = new DefinitionRender();


    private transient TextureAtlas.AtlasRegion mTextureRegionDisabled;
    private transient TextureAtlas.AtlasRegion mTextureRegionEnabled;

    /**
     * Resized in act to hold one entry per lamp.
     */
    transient Color colors[];

    transient PropertyHolder colorsRandom = new PropertyHolder();

    /**
     * Sizes of the lit sprite (A) and the unlit sprite (B); draw subtracts half of each so the
     * sprite centres on its vertex.
     */
    float wA = 32f;
    float hA = 32f;
    float wB = 32f;
    float hB = 32f;

    /**
     * The walker effect follows the lamp currently being lit, the burner effect follows the owner.
     */
    DefinitionParticle particleWalker = new DefinitionParticle();
    DefinitionParticle particleBurner = new DefinitionParticle();
    /**
     * Draw position of the lamp at current_index, written by draw and read by act when the index
     * advances.
     */
    transient float xOffseturrent = 0f;
    transient float yOffseturrent = 0f;

    transient float frameTime = 1.5f;
    /**
     * Advances the lit-lamp index over time and does nothing until started; the geometry cache set
     * by onLoadComponent must exist before this runs.
     */
    @Override
    public void act(float delta, TweenActor owner, SimulationStage caller) {
        if (!started) {
            return;
        }

        // A totalTimeFx of zero lights every lamp at once by jumping the index to the lamp count
        // from the previous frame.
        if (this.totalTimeFx == 0) {
            this.current_index = this.indexes;
        }

        // Geometry vertices are flat x,y pairs, so six floats give three lamps; recounted every
        // frame so edited geometry takes effect.
        indexes = mGeometryCache.getVerticesSplineOrPure().length/2;

        if (colors == null || colors.length!=indexes) {
            colors = new Color[indexes];
        }

        // Each step lasts totalTimeFx/(indexes-2) seconds: with totalTimeFx 1 and 6 lamps a new
        // lamp lights every 1/4 = 0.25 s.
        float stepTime = (totalTimeFx/(float)(indexes-2));
        if (current_indexTimer>=stepTime) {
            current_indexTimer = 0;

            current_index++;

            // Clamp keeps the index at the lamp count once the sequence ends; draw treats an index
            // at or past the count as finished.
            if (current_index>indexes) {
                current_index = indexes;
            }

            // Moves the walker to the lamp position recorded by the latest draw, which has not yet
            // seen the new index.
            if (effectRunning != null) {
                effectRunning.setPosition(xOffseturrent, yOffseturrent);
            }
        }

        // The timer grows after the check, so a step fires on the first frame that begins with the
        // timer at or past stepTime.
        current_indexTimer += delta;

        super.act(delta, owner, caller);
    }

    private transient ComponentGeometry mGeometryCache;

    /**
     * Declares that a ComponentGeometry is needed on the same actor; its vertices place the lamps.
     */
    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        Array<Class<? extends DefinitionComponent>> array = new Array<Class<? extends DefinitionComponent>>();
        array.add(ComponentGeometry.class);

        return array;
    }
    /**
     * Number of lamps, half the geometry's vertex array length; set on load and refreshed in act.
     */
    private int indexes = 0;

    /**
     * Draws a started sequence: particle effects first, then lit sprites for lamps 0 to
     * current_index, then an unlit sprite on every vertex.
     */
    @Override
    public void draw(RenderContext renderContext, float originX, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
        if (!started) {
            return;
        }

        // Once every lamp is lit the walker is told to finish: its emitters stop spawning and
        // existing particles run out.
        if (current_index>=indexes) {

            if (effectRunning != null) {
                effectRunning.allowCompletion();
            }
        }

        drawParticle(renderContext, originX, shapeRenderer, batch, camera);

        ClippedApp.beginBatchAndFlush(renderContext, batch);

        float xOffsetA = enabledDef.offsetX;
        float yOffsetA = enabledDef.offsetY;

        // A sprite's draw position is its lower-left corner, so half its size is subtracted to
        // centre it: owner at (100, 50), wA 32, offset 0 and vertex x 10 give x = 100 - 16 + 0 +
        // 10 = 94, so the sprite spans 94 to 126, centred on 110.
        float startPosX = getOwner().getX()-wA/2f+xOffsetA;
        float startPosY = getOwner().getY()-hA/2f+yOffsetA;

        float xOffsetB = disabledDef.offsetX;
        float yOffsetB= disabledDef.offsetY;

        float defX = getOwner().getX()-wB/2f+xOffsetB;
        float defY = getOwner().getY()-hB/2f+yOffsetB;

        // Vertices are relative to the owner; the same array drives both passes.
        float[] verts = mGeometryCache.getVerticesSplineOrPure();

        // The lit pass uses enabledDef's blend functions when its blending is on, and draws opaque
        // otherwise.
        if (enabledDef.blendingEnabled ) {
            batch.setBlendFunction(enabledDef.mBlendSrcFunc, enabledDef.mBlendDstFunc);

            if (!batch.isBlendingEnabled()) {
                batch.enableBlending();
            }
        } else {
            if (batch.isBlendingEnabled()) {
                batch.disableBlending();
            }
        }
        // enabled lamps up to the current index
        int sub = 0;
        // sub is the lamp number of the current vertex pair.
        for (int i = 0; i < verts.length; i += 2) {
            float x = startPosX + verts[i];
            float y = startPosY + verts[i + 1];

            // Lit lamps are those at or before current_index; the current one is fully opaque and
            // earlier ones flicker with a fresh alpha between 0.8 and 1 each frame.
            if (sub <= current_index) {
                float anim = (current_indexTimer / frameTime);
                final float anime = Interpolation.bounceIn.apply(anim);
                if (sub == current_index) {
                    batch.setColor(enabledDef.getMaterialColor().r, enabledDef.getMaterialColor().g, enabledDef.getMaterialColor().b, 1f);
                } else {
                    batch.setColor(enabledDef.getMaterialColor().r , enabledDef.getMaterialColor().g , enabledDef.getMaterialColor().b, MathUtils.random(.8f, 1f));
                }

                float rotation = getOwner().getRotation()+ enabledDef.mRotationOffset;
                // With randomize_rotation each lit sprite gets a new random angle from 0 to 360
                // degrees every frame, replacing owner rotation and offset.
                if (randomize_rotation) {
                    rotation = MathUtils.random(360);
                }
                batch.draw(mTextureRegionEnabled, x, y, wA / 2, hA / 2, wA, hA, enabledDef.mScaleX, enabledDef.mScaleY, rotation);
            }

            // Records the current lamp's draw position, the lower-left corner of its sprite, for
            // act to move the walker to.
            if (sub == current_index) {
                xOffseturrent = x;
                yOffseturrent = y;
            }

            sub++;
        }

        batch.disableBlending();

        batch.enableBlending();
        batch.setColor(disabledDef.getMaterialColor());


        // Flushes the lit sprites, then restores the standard alpha blend so the unlit pass is not
        // drawn with enabledDef's blend functions.
        batch.flush();
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // disabled lamps on every vertex
        for (int i = 0; i < verts.length; i += 2) {
            // This pass runs after the lit one at every vertex, so in batch order the unlit
            // sprites land over the lit ones; size, offset, scale and rotation offset come from
            // wB, hB and disabledDef.
            batch.setColor(1f, 1f, 1f, 1f);

            float x = defX + verts[i];
            float y = defY + verts[i + 1];

            float rotation = getOwner().getRotation();
            batch.draw(mTextureRegionDisabled, x, y,this.wB / 2.0f, this.hB / 2.0f, this.wB, this.hB, disabledDef.mScaleX, disabledDef.mScaleY, rotation + disabledDef.mRotationOffset);
        }
        // Submits the unlit sprites now rather than leaving them queued in the shared batch.
        batch.flush();
    }

    /**
     * Length of the whole lighting sequence in seconds, as summed from act's delta; zero lights
     * all lamps at once.
     */
    float totalTimeFx = 1;
    /**
     * Current index to be rendered in fx
     */
    int current_index = 0;
    /**
     * Time spent on the current index
     */
    float current_indexTimer = 0f;
    /**
     * When true, the sequence waits for the first contact instead of starting on load.
     */
    boolean enableByContact = false;
    /**
     * Initialised from enableByContact's default of false, so true at construction;
     * onLoadComponent recomputes it from the loaded flag.
     */
    boolean started = !enableByContact;

    /**
     * Builds the editor panel: lit then unlit render settings, sizes and flags, then the Walker
     * and Burner particle sections under dividers.
     */
    @Override
    public void onCreateComponentUI(EditorTable editorTable, final Skin skin, final EditorActor selectedActor) {
        enabledDef.createUI(editorTable, skin, getOwner(), null);
        disabledDef.createUI(editorTable, skin, getOwner(), null);

        new MiniLampsWAProperty(this, editorTable, skin, "width A");
        new MiniLampsHAProperty(this, editorTable, skin, "height A");
        new MiniLampsWBProperty(this, editorTable, skin, "width B");
        new MiniLampsHBProperty(this, editorTable, skin, "height B");
        new MiniLampsEnableByContactProperty(this, editorTable, skin, "Enable on contact");
        new MiniLampsTotalTimeFxProperty(this, editorTable, skin, "totalTimeFx");
        new MiniLampsRandomizeRotationProperty(this, editorTable, skin, "randomize_rotation");

        new LabeledDivider("Walker", editorTable, skin);
        particleWalker.createUI(editorTable, skin, getOwner(), null);

        new LabeledDivider("Burner", editorTable, skin);
        particleBurner.createUI(editorTable, skin, getOwner(), null);

    }

    /**
     * Loads textures, geometry and particle effects and resets the sequence to its first lamp;
     * returns true only when the base load set mLoaded, the geometry was found and both texture
     * regions resolved.
     */
    @Override
    public boolean onLoadComponent(final EditorActor dataSource, final SimulationStage caller, boolean forceReload, final ExplosionSaveable saveData, final _BrushItem brushItem, final Savefile savefile) {
        super.onLoadComponent(dataSource, caller, forceReload, saveData, brushItem, savefile);

        // Each region is looked up by its material's texture filename together with the material.
        this.mTextureRegionEnabled =GameApp.instance.assets.getRegion(enabledDef.getMaterial().getTexture().getFilename(), enabledDef.getMaterial());
        this.mTextureRegionDisabled =GameApp.instance.assets.getRegion(disabledDef.getMaterial().getTexture().getFilename(), disabledDef.getMaterial());


        mGeometryCache = dataSource.saveData.findComponent(ComponentGeometry.class);


        /**
         * Count indexes to be able to init this.colors array
         */
        indexes = mGeometryCache.getVerticesSplineOrPure().length/2;
        /**
         * Start from the first lamp
         */
        current_index = 0;
        // Reapplies the start rule with the loaded enableByContact: false starts at once, true
        // waits for contact.
        started = !enableByContact ;

        // Creates default definitions when either one is null.
        if (this.particleWalker == null) {
            this.particleWalker  =new DefinitionParticle();
        }
        if (this.particleBurner == null) {
            this.particleBurner  =new DefinitionParticle();
        }

        // Forced on, so the emitter setup below runs and drawParticle draws the walker.
        particleWalker.renderAllEmmiters = true;
        particleBurner.renderAllEmmiters = true;

        // do-while(false) is a block that break can leave: no file name (null or the text "null")
        // skips the walker silently, and a name missing from the manager's map reports an error
        // and skips it.
        do {
            if (this.particleWalker.getParticleEffectFilename() == null || this.particleWalker.getParticleEffectFilename().equalsIgnoreCase("null")) {
                break;
            }
            ObjectMap<String, ParticleEffect> effectMap = ParticleManager.getEffects();
            if (effectMap == null || !effectMap.containsKey(this.particleWalker.getParticleEffectFilename())) {
                this.addError(caller, "cannot find particleeffect in map:" + effectMap);
                break;
            }

            // Copies the shared prototype so this component runs its own effect instance, then
            // halves its size.
            effectRunning = new ParticleEffect(effectMap.get(this.particleWalker.getParticleEffectFilename()));
            this.effectRunning.scaleEffect(.50f);

            if (this.particleWalker.renderAllEmmiters && this.effectRunning != null) {
                for (ParticleEmitter emitter : effectRunning.getEmitters()) {
                    emitter.setAdditive(this.particleWalker.isAdditive );
                    emitter.setAttached(this.particleWalker.isAttached);
                    emitter.setAligned(this.particleWalker.isAligned);
                    emitter.setContinuous(this.particleWalker.isContinuous);
                    emitter.setBehind(this.particleWalker.isbehind);

                }

                this.effectRunning.start();
            }
        } while (false);

        // Same steps for the burner effect.
        do {
            if (this.particleBurner.getParticleEffectFilename() == null || this.particleBurner.getParticleEffectFilename().equalsIgnoreCase("null")) {
                break;
            }
            ObjectMap<String, ParticleEffect> effectMap = ParticleManager.getEffects();
            if (effectMap == null || !effectMap.containsKey(this.particleBurner.getParticleEffectFilename())) {
                this.addError(caller, "cannot find particleeffect in map:" + effectMap);
                break;
            }

            effectRunningBurner = new ParticleEffect(effectMap.get(this.particleBurner.getParticleEffectFilename()));
            this.effectRunningBurner.scaleEffect(.50f);

            if (this.particleBurner.renderAllEmmiters && this.effectRunningBurner != null) {
                for (ParticleEmitter emitter : effectRunningBurner.getEmitters()) {
                    emitter.setAdditive(this.particleBurner.isAdditive );
                    emitter.setAttached(this.particleBurner.isAttached);
                    emitter.setAligned(this.particleBurner.isAligned);
                    emitter.setContinuous(this.particleBurner.isContinuous);
                    emitter.setBehind(this.particleBurner.isbehind);

                }

                this.effectRunningBurner.start();
            }
        } while (false);

        return mLoaded && this.mGeometryCache != null &&
                this.mTextureRegionDisabled !=null &&
                this.mTextureRegionEnabled !=null;
    }


    /**
     * When true, draw gives each lit lamp a random rotation every frame.
     */
    public boolean randomize_rotation = false;
    public boolean randomize_on_start = false;
}
