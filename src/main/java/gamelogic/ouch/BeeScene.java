/*
 * Runs a physics scene in which a finger strikes a bee body, turning touches, collisions and
 * timers into score, bonus, combo and visual effects. resetSimulation must run before the
 * per-frame code, because it looks up the named actors, the finger spine and the drag joint
 * definition and starts the meter tweens; onResize loads the sounds. touchDown places the finger
 * and sets touchHeld. updateAndDebugDraw then raises energy, schedules strikes that create a
 * distance joint between the joint definition's bodies, and accrues bonus, which onContact turns
 * into score and queued star bursts drawn from a fixed pool of hidden sprite actors. touchUp only
 * flags the joint for release, and onCursorMoved destroys it and steers the bee's rotation.
 * freeActiveEffects ends a round; after a short squish delay the combo drains into the score.
 */
package gamelogic.ouch;

import aurelienribon.tweenengine.Tween;

import app.actors.ActorGroup;
import app.actors.ActorType;
import app.actors.EditorActor;
import app.actors.TweenActor;
import game.components.ComponentGeometry;
import game.components.ComponentPhysics;
import game.components.ComponentPhysicsSoftBody;
import game.components.ComponentRenderBase;
import game.components.ComponentRenderablePolygon;
import game.components.ComponentRenderablePolygonRepeat;
import game.components.ComponentSpawn;
import game.components.ComponentSpine;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import app.editor.io.MaterialOwner;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionTween;
import app.editor.io.Savefile;
import axl.managers.PooledSound;
import axl.managers.ShaderManager;
import axl.managers.SoundManager;
import app.render.DebugDrawer;
import app.render.RenderContext;
import axl.scenarios.ScenarioType;
import app.spine.SpineAnimation;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import axl.stages.StageManager;
import axl.stages.TweenBinding;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;

public final class BeeScene extends SimulationStage {
    /**
     * Tint multiplier for the background, the meter polygons and the finger skeleton.
     * updateAndDebugDraw eases it toward targetBrightness at 0.8 per second and clamps it to
     * 0.3..0.9. Being static, its value is shared by every instance of the scene.
     */
    public static float brightness = 1;
    /**
     * Only setSlowMotion (0.3) and the first buzz start (0.9) set this target.
     */
    private static float targetBrightness = 1;
    public Sound bzzSound;
    public Sound hitSound;
    public Sound topSound;
    public Sound squishSound;
    public Sound collectSound;
    public Sound countSound;
    public transient TweenActor fingerActor;
    public transient TweenActor particleSpawnerActor;
    public transient TweenActor fingerBodyActor;
    public transient TweenActor beeShadowActor;
    public transient TweenActor handleActor;
    public transient MaterialOwner material;
    public transient Bone hitBone;
    public transient Joint activeJoint;
    public transient TextureAtlas.AtlasRegion holeRegion;
    public transient PooledSound bzzPlayer;
    public SpineAnimation fingerSpine;
    public SpineAnimation startSpine;
    public SpineAnimation tutorialSpine;
    protected boolean finished;
    /**
     * Set when a strike is launched while the touch is held. onContact scores only while it is
     * true and clears it on the first scoring contact. The bonus decay after release also clears
     * it once bonus reaches zero.
     */
    public boolean impulsePending;
    public transient TweenActor backgroundActor;
    public transient TweenActor meterBgActor;
    public transient TweenActor particleAreaActor;
    public transient TweenActor edgeActor;
    public transient TweenActor wingActor;
    public transient TweenActor angerMeterActor;
    public transient TweenActor needle3Actor;
    public transient TweenActor needle1Actor;
    public transient TweenActor bellyActor;
    public transient TweenActor weightActor;
    public transient TweenActor headActor;
    public transient TweenActor rankCircleActor;
    public transient EditorActor scoreActor;
    public transient ActorGroup fiolkiGroupActor;
    public transient TweenActor starRingActor;
    public transient ComponentRenderablePolygon morphTestPolygon;
    public transient ComponentRenderablePolygon backgroundPolygon;
    public transient ComponentPhysicsSoftBody bellySoftBody;
    public transient ComponentSpine headSpine;
    public transient ComponentSpawn spawnComponent;
    public transient Body weightBody;
    public transient AnimationState.AnimationStateListener spineListener;
    public transient DefinitionJoint dragJoint;
    /**
     * True from the end of the squish delay until the combo has drained to zero in
     * updateAndDebugDraw.
     */
    private boolean comboActive;
    private boolean bzzStarted;
    private float idleTimer;
    /**
     * Seconds the current touch has been held. touchUp resets it. Jumps are allowed only while it
     * is under 3, and the long-range bonus in onContact needs it above 0.8.
     */
    private float angerTimer;
    private boolean fromLeft;
    /**
     * Counts up while the touch is held. After each strike it is set negative, so the next strike
     * waits longer than the drawn interval.
     */
    private float nextStrikeTimer;
    private float squishTimer;
    private boolean squishing;
    boolean drawnThisFrame;
    private float wobble;
    private float fingerTimer;
    private Music screamerMusic;
    /**
     * Wall-clock milliseconds of the last joint strike. onContact derives elapsed seconds from it,
     * modulo 60.
     */
    private long touchTime;
    private boolean touchHeld;
    private boolean dragging;
    private transient ComponentRenderablePolygon meterPolygon;
    private boolean gameOver;
    /**
     * Per-band counters of 0.3-second energy samples within the current 3-second window of
     * updateAndDebugDraw. onContact also reads hitCountHigh.
     */
    private int hitCountLow;
    private int hitCountMid;
    private int hitCountHigh;
    /**
     * Extra strike bursts queued by strong contacts (hitCountHigh / 3). One is spent every
     * 0.12–0.2 seconds.
     */
    private int pendingStrikes;
    private float pitchStep;
    /**
     * Read from OuchGameMode.settings.scoreTime in resetSimulation. A drained score above it
     * triggers the star ring burst.
     */
    private int bestScore;
    int worldHeightLimit = 150;
    public float playTime = 0;
    public Vector2 forceVector = new Vector2();
    Rectangle worldArea = new Rectangle();
    /**
     * Main intensity value. While held it rises 0.25 per second, otherwise it falls 0.2 per
     * second, and it is clamped to 0.1..1 each frame. It scales strike timing, impulses, bonus
     * rates, buzz pitch and the anger meter.
     */
    float energy = 0;
    float energyTarget = 1;
    float randomSpeed = 0;
    Vector2 touchPoint = new Vector2();
    Vector2 dragPoint = new Vector2();
    Vector2 fingerBodyPos = new Vector2();
    Vector2 trunkOffset = new Vector2();
    Vector2 spareVector = new Vector2();
    transient Rectangle scratchRect = new Rectangle();
    transient Rectangle defaultRect = new Rectangle(0, 0, 150, 150);
    public transient Vector2 linearVelocity = new Vector2();
    public transient Vector2 velocityScratch = new Vector2();
    public transient DefinitionTween pulseTween = new DefinitionTween();
    public transient DefinitionTween shakeTween = new DefinitionTween();
    /**
     * Fixed pool of 30 holes. onContact reuses the first removed one, and drawScene's debug loop
     * reads exactly 30 entries, so both depend on this size.
     */
    public transient Array<HoleInTheWall> holes = new Array<HoleInTheWall>();
    /**
     * Each joint here is disposed and the list cleared in dispose.
     */
    Array<DefinitionJoint> joints = new Array<DefinitionJoint>();
    float squishStepTimer = 0;
    public boolean squished = false;
    private float randomTargetX = 1000;
    private float randomTargetY = 0;
    float hitFlash = 0;
    public float blinkTimer = 0;
    public float flashTimer = 0;
    public int bonus = 0;
    public int combo = 0;
    public String comboText = "0";
    public String bonusText = "0";
    public String scoreText = "0";
    public int score = 0;
    public float bonusTimer = 0;
    private float bonusTickTimer = 0;
    private boolean releasePending = false;
    /**
     * Seconds between combo drain steps; each step moves one combo point into 5 score.
     */
    float squishInterval = 0.1f;
    Array<String> idleAnims = new Array<String>();
    Array<String> touchAnims = new Array<String>();
    Array<String> angryAnims = new Array<String>();
    private int consecutiveCount = 0;
    protected boolean stopped = false;
    public float shadowScale = 1;
    private Vector2 impulseVector = new Vector2();
    private float impulseCooldown = 0;
    float randomMoveTimer = 0;
    Color tint = new Color(1, 1, 1, 1);
    private float bzzVolume = 1;
    /**
     * Accumulates toward strikeInterval to pace the release of pendingBonus bursts. onContact sets
     * it to 100 so the first burst fires on the next frame.
     */
    private float pendingStrikeTimer = 0;
    private int pendingBonus = 0;
    private Vector2 contactPoint = new Vector2();
    /**
     * Position within the current run of bonus bursts, passed to strikeAt as ix. It grows by one
     * per burst (1, 2, 3…) and returns to 0 once the queue is empty.
     */
    private int bonusIndex = 0;
    /**
     * +1 or -1. It flips when wobble reaches magnitude 1, so wobble sweeps back and forth between
     * -1 and 1.
     */
    private int wobbleDirection = 1;
    public float gameplayTimer = 0;
    /**
     * The initial 0.3 is overwritten with 0.1 at the start of every updateAndDebugDraw call.
     */
    private float strikeInterval = 0.3f;
    int resetCounter = 0;
    private float contactDistance = 0;
    private Vector2 lastHitPos = new Vector2();
    private Vector2 impactPos = new Vector2();
    private float hitTimer = 0;
    private float comboTimer = 0;
    private float pulseTimer = 0;
    boolean bodyActive = false;
    float resetTimer = 0;
    private Vector2 frameOffset = new Vector2();
    Vector2 tmpOffs = new Vector2();
    private RayCastCallback resetCallback = new ResetTransformCallback(this);
    private RayCastCallback groundCallback = new GroundRayCallback(this);
    private RayCastCallback deactivateCallback = new DeactivateBodyCallback(this);
    boolean tutorialVisible = false;
    boolean startVisible = false;
    boolean extendFinished;
    public boolean glowPass;
    boolean groundHit;
    boolean edgeHit;
    float impulseFactor = 1;
    float comboFactor;
    int totalScore;
    /**
     * Loaded at field initialisation, before the constructor body runs. drawText and the GAMEPLAY0
     * debug text use it, and dispose releases it.
     */
    private BitmapFont font = ClippedApp.instance.assets.loadFont("fish.main.fnt");
    public transient ActorGroup virtualGroupActor;
    public transient TextureAtlas.AtlasRegion shadowRegion;
    public transient TextureAtlas.AtlasRegion boxRegion;
    public transient TextureAtlas.AtlasRegion glowRegion;
    public transient TextureAtlas.AtlasRegion warningRegion;
    public transient TextureRegion[] starFrames;
    public transient TextureRegion[][] starGrid;
    public transient Animation<TextureRegion> starAnimation;

    /**
     * Builds the resources that live as long as the scene: texture regions, animation name lists,
     * a 4×4 star sprite sheet animation, the pooled sprite actors, the hole pool and the contact
     * listener. Actor lookups happen later, in resetSimulation.
     */
    public BeeScene(Savefile def) {
        super(def);
        font.getData().setScale(1, 1);
        // Virtual group that owns the effect sprites; strikeAt and the star ring burst search it
        // for hidden members.
        virtualGroupActor = new ActorGroup();
        virtualGroupActor.actorType = ActorType.VIRTUAL;
        shadowRegion = GameApp.instance.assets.getRegion("tny.shadow.bee.png", null);
        boxRegion = GameApp.instance.assets.getRegion("fish.bee.box.50.png", null);
        glowRegion = GameApp.instance.assets.getRegion("tny.glow.png", null);
        warningRegion = GameApp.instance.assets.getRegion("fish.znak.uwaga.png", null);
        idleAnims = new Array<String>();
        idleAnims.add("gwizdanie1");
        idleAnims.add("ziew1");
        idleAnims.add("jezyk1");
        idleAnims.add("podpuszczanie1");
        idleAnims.add("placz1");
        idleAnims.add("spiew1");
        touchAnims = new Array<String>();
        touchAnims.add("zla2");
        angryAnims = new Array<String>();
        angryAnims.add("zla1");
        // Sixteen slots, one per tile of the 4×4 sheet.
        starFrames = new TextureRegion[16];
        TextureAtlas.AtlasRegion reg = GameApp.instance.assets.getRegion("fish.gwiazdki32.png", null);
        int side;
        // A copy built from the original size. libGDX sets the copy's packed size equal to the
        // width and height passed in, so the split below uses the unpacked dimensions.
        reg = new TextureAtlas.AtlasRegion(reg.getTexture(), reg.getRegionX(), reg.getRegionY(), reg.originalWidth, reg.originalHeight);
        // Tile width and height are a quarter of the sheet. For example, a 128×128 sheet gives
        // 32×32 tiles.
        side = (reg.packedWidth / 4);
        int rows = (reg.packedHeight / 4);
        // A sheet narrower or shorter than 4 pixels yields a zero tile size. The animation is then
        // not built and stays null.
        if ((side != 0) && (rows != 0)) {
            starGrid = reg.split(side, rows);
            int x;
            int count = 0;
            // split returns [row][column], so frames are stored row by row. Tile [1][2] becomes
            // frame 6.
            for (x = 0; x < 4; x++) {
                for (int y = 0; y < 4; y++) {
                    TextureRegion texture = starGrid[x][y];
                    texture.setRegion(texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), texture.getRegionHeight());
                    starFrames[count++] = texture;
                }
            }
            if (starAnimation != null) {
                starAnimation = null;
            }
            // Sixteen frames at 0.05 seconds each give a 0.8-second cycle.
            starAnimation = new Animation(0.05f, starFrames);
        } else {
            if (ClippedApp.warnIfNotLoaded) {
                StageEditor.instance.showError("There must be some regions in material and material must have tiles.");
            }
        }
        // This is a fixed pool of 64 sprite actors; strikeAt and the star burst take the first one
        // whose isVisible() is false.
        for (int i = 0; i < 64; i++) {
            virtualGroupActor.addActor(new AnimatedSpriteActor(this));
        }
        // Every pooled sprite starts hidden. Visibility is what marks a sprite as free, and a
        // random position within ±200 is set on each.
        for (EditorActor a : virtualGroupActor.getChildren()) {
            a.setVisible(false);
            a.setPosition2(MathUtils.random(-200, 200), MathUtils.random(-200, 200));
        }
        // Must stay at 30 to match the fixed loop in drawScene.
        for (int i = 0; i < 30; i++) {
            holes.add(new HoleInTheWall());
        }
        // The listener receives this scene in both constructor arguments.
        physicsSimulator.world.setContactListener(new ImpulseContactListener(this, this));
    }

    /**
     * Adds a possibly negative amount, floors the score at zero and refreshes scoreText. For
     * example, score 3 with ocorb -5 gives 0.
     */
    private void addScore(int ocorb) {
        score += ocorb;
        if (score < 0) {
            score = 0;
        }
        scoreText = "" + score;
    }

    /**
     * Plays the collect sound at volume 0.3 - ix/100 (ix 5 gives 0.25) and pitch 0.7, adds one
     * combo point, then starts the first hidden pooled sprite at v2. If all 64 sprites are
     * visible, no sprite animates, but the sound and combo still apply.
     */
    private void strikeAt(Vector2 v2, int ix) {
        SoundManager.playSound(collectSound, 0.3f - (ix / 100f), 0.7f, 0);
        addCombo(1);
        for (EditorActor a : virtualGroupActor.getChildren()) {
            if (!a.isVisible()) {
                MoveScaleActor actr = (MoveScaleActor) a;
                actr.animateIn(v2, ix);
                break;
            }
        }
    }

    /**
     * Applies an impulse of magnitude strenthBase at the body's centre, pointing from the body to
     * the target, so it adds no torque. The target vector is modified in place by sub, nor and
     * scl, which is why callers pass scratch or fresh vectors. A null body does nothing. A target
     * equal to the body position normalises to zero and gives no impulse.
     */
    private static void applyImpulseTowards(Body b, Vector2 targetZoomBodyPos, float strenthBase, boolean wake) {
        if (b != null) {
            b.applyLinearImpulse(targetZoomBodyPos.sub(b.getPosition()).nor().scl(strenthBase), b.getPosition(), wake);
        }
    }

    /**
     * Always targets the dim level 0.3. With mustSet the brightness jumps there at once; otherwise
     * it fades at 0.8 per second, for example 0.9 to 0.3 in 0.75 seconds.
     */
    private static void setSlowMotion(boolean mustSet) {
        targetBrightness = 0.3f;
        if (mustSet) {
            brightness = targetBrightness;
        }
    }

    /**
     * Ignored after gameOver. Positive steps click countSound. The total is floored at zero and
     * shown as "+ N".
     */
    private void addBonus(int increment) {
        if (!gameOver) {
            bonus += increment;
            if (increment > 0) {
                SoundManager.playSound(countSound, 0.05f, 1, 0);
            }
            if (bonus < 0) {
                bonus = 0;
            }
            bonusText = "+ " + bonus;
        }
    }

    /**
     * Same flooring rule as addScore, applied to the combo counter and comboText.
     */
    private void addCombo(int combo2) {
        combo += combo2;
        if (combo < 0) {
            combo = 0;
        }
        comboText = "" + combo;
    }

    /**
     * Caps only the y of touchPoint, at baseMaxWorldHeight/2 - 180; a max height of 1080 gives
     * 360. It then rebuilds worldArea on every call as a rectangle centred on the origin, spanning
     * the full max width and baseMinWorldHeight - 360 in height. For example, a min height of 720
     * gives y from -180 to 180.
     */
    private void clampToArea(Vector2 touchPoint) {
        worldHeightLimit = 180;
        float screenYRef = ProjectManager.getCurrentProject().baseMaxWorldHeight / 2f;
        if (touchPoint.y > (screenYRef - worldHeightLimit)) {
            touchPoint.y = (screenYRef - worldHeightLimit);
        }
        float screenYRef2 = ProjectManager.currentProject.baseMinWorldHeight - worldHeightLimit * 2;
        worldArea.setWidth(ProjectManager.getCurrentProject().baseMaxWorldWidth);
        worldArea.setX(-worldArea.getWidth() / 2f);
        worldArea.setY(-screenYRef2 / 2f);
        worldArea.setHeight(screenYRef2);
    }

    /**
     * Zeroes the bonus directly, bypassing addBonus, so it works even after gameOver.
     */
    private void resetBonus() {
        bonus = 0;
        bonusText = "+ " + bonus;
    }

    /**
     * Releases the drag joint after touch up and steers the belly's rotation towards the finger
     * (or along its velocity when the finger is not held).
     */
    @Override
    public final void onCursorMoved(float delta, float step) {
        // Read before the superclass call; it is null-checked before the steering below.
        Body body = bellyActor.getBody();
        // Destroying the joint here and clearing dragJoint.mJoint and activeJoint lets the next
        // strike in updateAndDebugDraw create a fresh joint, because it builds one only when
        // activeJoint is null.
        if (releasePending) {
            releasePending = false;
            if (activeJoint != null) {
                physicsSimulator.destroyJoint(physicsSimulator.world, activeJoint);
                if (dragJoint != null) {
                    dragJoint.mJoint = null;
                }
                activeJoint = null;
            }
        }
        // Random cap on the angular velocity change applied this call, in degrees, converted to
        // radians below.
        float maxTurnDegrees = MathUtils.random(223, 1125);
        super.onCursorMoved(delta, step);
        if (fingerBodyActor.getBody() != null && body != null) {
            // GeometryUtils2.angleBetween returns degrees here. Subtracting 180 points the body at the
            // finger body, and 0.017453292 (π/180) converts to radians.
            float targetAngle = (-180f + GeometryUtils2.angleBetween(fingerBodyActor.getBody().getPosition(), body.getPosition())) * 0.017453292f;
            // Without a held touch: if both velocity components are at most 5, the body turns back
            // to angle 0 with a small 2-degree cap. Otherwise it aligns with its velocity
            // direction plus a quarter turn.
            if (!touchHeld) {
                if (!(Math.abs(body.getLinearVelocity().x) > 5f) && !(Math.abs(body.getLinearVelocity().y) > 5f)) {
                    maxTurnDegrees = 2f;
                    targetAngle = 0;
                } else {
                    targetAngle = body.getLinearVelocity().angleRad() + 1.5707964f;
                }
            }
            // Compares the target with the angle predicted by adding angularVelocity /
            // box2d_ratio, then wraps the difference into [-π, π]. For example, 4.0 becomes 4.0 -
            // 2π ≈ -2.28.
            float angleDiff = targetAngle - (body.getAngle() + body.getAngularVelocity() / savefile.mSettings.box2d_ratio);
            while (angleDiff < -3.1415927f) {
                angleDiff += 6.2831855f;
            }
            while (angleDiff > 3.1415927f) {
                angleDiff -= 6.2831855f;
            }
            // Desired angular velocity = difference × box2d_ratio, clamped to ±maxTurn.
            // Multiplying by inertia gives the impulse that produces that velocity change. A
            // 2-degree cap limits it to about 0.035 rad/s.
            float desiredVelocity = angleDiff * savefile.mSettings.box2d_ratio;
            float maxTurn = maxTurnDegrees * 0.017453292f;
            float impulse = Math.min(maxTurn, Math.max(-maxTurn, desiredVelocity)) * body.getInertia();
            // The TEST0 scenario computes the steering but never applies it.
            if (!StageManager.getCurrentScenario().tp.equals(ScenarioType.TEST0)) {
                body.applyAngularImpulse(impulse, true);
            }
        }
        // The wing body copies the belly's position and angle on each call rather than being
        // jointed to it.
        if (wingActor.getBody() != null && body != null) {
            wingActor.getBody().setTransform(body.getTransform().getPosition().x, body.getTransform().getPosition().y, body.getAngle());
        }
    }

    /**
     * Per-frame logic, with miliseconds used as seconds throughout (all rates are per second).
     * Timers, combo drain, hit sampling, weight toggling, brightness and bonus pacing run on every
     * call. Buzz, bonus accrual, actor following, strike scheduling and energy run only while
     * physics is simulating, after the superclass update has run.
     */
    @Override
    public final void updateAndDebugDraw(float miliseconds, SpriteBatch batch, RenderContext context, ShapeRenderer shapeRenderer, BitmapFont font, DebugDrawer deb) {
        // Idle-animation cooldown. GAMEPLAY0 idles require it below zero, and each idle re-arms it
        // to 25 seconds.
        fingerTimer -= miliseconds;
        strikeInterval = 0.1f;
        resetTimer += miliseconds;
        if (screamerMusic != null) {
            screamerMusic.setVolume(SoundManager.getVolume());
        }

        frameOffset.set(0, 0);
        // Every 0.4 seconds the edge body is reactivated and bodyActive is cleared.
        if (resetTimer > 0.4f) {
            if (edgeActor.getBody() != null) {
                edgeActor.getBody().setActive(true);
            }
            bodyActive = false;
            resetTimer = 0;
            if (needle3Actor.getBody() != null && needle1Actor.getBody() != null) {
                weightActor.getBody();
            }
        }

        // Combo drain after a squish: every squishInterval one combo point becomes 5 score. For
        // example, combo 12 takes 12 steps (1.2 seconds) and adds 60. Even remaining combos click
        // countSound with a pitch rising by 0.01 each time.
        if (comboActive) {
            squishStepTimer += miliseconds;
            if (squishStepTimer >= squishInterval) {
                if (combo > 0) {
                    addCombo(-1);
                    if (combo % 2 == 0) {
                        SoundManager.playSound(countSound, 1, 1 + (pitchStep), 0);
                        pitchStep += 0.01f;
                    }
                    if (combo < 0) {
                        combo = 0;
                    }
                    squishStepTimer = 0;
                    addScore(5);
                    if (combo == 0) {
                        pitchStep = 0;
                        comboActive = false;
                        // bestScore comes from the settings at reset and is not updated here, so
                        // every drain that ends above it repeats the burst.
                        if (score > bestScore) {
                            // new best score: send stars to every outline vertex of the star ring
                            ComponentGeometry pd = starRingActor.saveData.findComponent(ComponentGeometry.class);
                            // The outline is a flat array of x,y pairs, so length / 2 is the
                            // vertex count. Each vertex, offset by the ring actor's position,
                            // takes one hidden pooled sprite. Vertices beyond the free sprites get
                            // none.
                            int vertices = pd.getVerticesOutline().length / 2;
                            int x = 0;
                            for (int i = 0; i < vertices; i++) {
                                float vx = pd.getVerticesOutline()[x];
                                float px = starRingActor.getX() + vx;
                                float vy = pd.getVerticesOutline()[x + 1];
                                float py = starRingActor.getY() + vy;
                                float vx2 = pd.getVerticesOutline()[x];
                                float px2 = starRingActor.getX() + vx2;
                                float vy2 = pd.getVerticesOutline()[x + 1];
                                float py2 = starRingActor.getY() + vy2;
                                for (EditorActor b : virtualGroupActor.getChildren()) {
                                    if (!b.isVisible()) {
                                        MoveScaleActor actr = (MoveScaleActor) b;
                                        actr.animateTo(px, py, px2, py2);
                                        break;
                                    }
                                }
                                x += 2;
                            }
                            SoundManager.playSound(topSound, 0.5f, 1, 0);
                        } else {
                            SoundManager.playSound(collectSound, 1, 1, 0);
                        }
                    }
                } else {
                    comboActive = false;
                }
            }
        }
        // While squished the finger skeleton follows brightness. The sampling, strike queue and
        // idle logic below run only when not squished.
        if (squished) {
            fingerSpine.skeleton.getColor().set(1 * brightness, 1 * brightness, 1 * brightness, 1);
        } else {
            hitTimer += miliseconds;
            comboTimer += miliseconds;
            // Every 0.3 seconds energy is sampled into one band: above 0.99 high, above 0.7 mid,
            // above 0.5 low; 0.5 or less counts nowhere.
            if (hitTimer > 0.3f) {
                hitTimer = 0;
                if (energy > 0.99f) {
                    hitCountHigh++;
                } else if (energy > 0.7f) {
                    hitCountMid++;
                } else if (energy > 0.5f) {
                    hitCountLow++;
                }
            }
            // Each 3-second window, five or more high samples (at least 1.5 seconds near full
            // energy) switch the head to an angry animation and push the belly toward the last
            // contact point. All counters then restart.
            if (comboTimer > 3f) {
                if (hitCountHigh >= 5 && headSpine != null) {
                    headSpine.anim.animationState.clearTracks();
                    headSpine.anim.animationState.addAnimation(0, angryAnims.random(), true, 0f);
                    applyImpulseTowards(bellyActor.getBody(), spareVector.set(contactPoint), (MathUtils.random(0.5f, 0.8f)), true);
                }

                hitCountLow = 0;
                hitCountMid = 0;
                hitCountHigh = 0;
                comboTimer = 0;
            }

            // Spends one queued pendingStrike per random 0.12–0.2 seconds: an energy-scaled
            // impulse toward lastHitPos plus a burst at contactPoint.
            pulseTimer += miliseconds;
            if (pulseTimer > MathUtils.random(0.12f, 0.2f)) {
                pulseTimer = 0;
                if (pendingStrikes > 0) {
                    applyImpulseTowards(bellyActor.getBody(), spareVector.set(lastHitPos), (MathUtils.random(0.1f, 0.5f) * (energy)), true);
                    strikeAt(contactPoint, 1);
                    pendingStrikes--;
                }
            }

            // In GAMEPLAY0, after 10 seconds without a touch, plays a random idle animation.
            // gameplayTimer keeps counting afterward, so idles repeat each time the 25-second
            // fingerTimer runs out, until a touch resets the timer.
            if (!touchHeld && StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0)) {
                gameplayTimer += miliseconds;
                if (gameplayTimer > 10 && fingerTimer < 0) {
                    if (headSpine != null && headSpine.anim != null) {
                        headSpine.anim.animationState.clearTracks();
                        headSpine.anim.animationState.addAnimation(0, idleAnims.random(), true, 0f);
                        applyImpulseTowards(headActor.getBody(), new Vector2(0, 0), MathUtils.random(0.03f, 0.01f), true);
                    }
                    fingerTimer = 25f;
                }
            } else {
                gameplayTimer = 0;
            }
        }
        // Full sweep from -1 to 1 at about 0.2 per second takes roughly 10 seconds, with ±1%
        // random jitter per frame.
        if (Math.abs(wobble) >= 1) {
            wobbleDirection = -wobbleDirection;
        }
        wobble += MathUtils.random(0.99f, 1.01f) * (0.2f * miliseconds) * (wobbleDirection);
        wobble = MathUtils.clamp(wobble, -1, 1);
        // The later checks override this one. Not held: the weight body is active. Held with
        // wobble below 0: inactive. Held at exactly wobble 0: inactive only with score ≥ 10 and
        // angerTimer ≥ 0.1. Otherwise active.
        if (score >= 10 && !(angerTimer < 0.1f) && !(wobble > 0)) {
            if (weightActor.getBody() != null) {
                weightActor.getBody().setActive(false);
            }
        } else {
            if (weightActor.getBody() != null) {
                weightActor.getBody().setActive(true);
            }
        }
        if (wobble < 0) {
            if (weightActor.getBody() != null) {
                weightActor.getBody().setActive(false);
            }
        }
        if (!touchHeld) {
            if (weightActor.getBody() != null) {
                weightActor.getBody().setActive(true);
            }
        }
        // Once freeActiveEffects' 0.2-second squishTimer runs out, DeferredStartRunnable is
        // started on a new thread and the combo drain begins.
        if (squished) {
            if (squishing) {
                squishTimer -= miliseconds;
                if (squishTimer < 0) {
                    squishing = false;
                    new Thread(new DeferredStartRunnable(this)).start();
                    squishing = false;
                    comboActive = true;
                }
            }
        }
        // Computed here but applied after the bonus release, so this frame's target change is
        // used.
        float diff = (targetBrightness - brightness);
        int sign = (int) Math.signum(diff);
        // Releases one queued bonus burst every strikeInterval (0.1 s). For example, pendingBonus
        // 3 fires ix 1, 2 and 3 at volumes 0.29, 0.28 and 0.27 over 0.3 seconds.
        if (!squished) {
            pendingStrikeTimer += miliseconds;
            if (pendingStrikeTimer > strikeInterval) {
                pendingStrikeTimer = 0;
                if (pendingBonus > 0) {
                    bonusIndex++;
                    strikeAt(contactPoint, bonusIndex);
                    pendingBonus--;
                    if (pendingBonus < 0) {
                        bonusIndex = 0;
                        pendingBonus = 0;
                    }
                } else {
                    bonusIndex = 0;
                }
            }
        }
        // The 0.01 dead band stops stepping near the target. The clamp also pulls the initial
        // brightness of 1 down to 0.9.
        if (Math.abs(diff) > 0.01f) {
            brightness += sign * (0.8f * miliseconds);
            brightness = MathUtils.clamp(brightness, 0.3f, 0.9f);
        }
        // Decays to zero; nothing shown reads it.
        impulseCooldown -= miliseconds;
        if (impulseCooldown < 0) {
            impulseCooldown = 0;
        }
        if (physicsSimulator.simulating) {
            super.updateAndDebugDraw(miliseconds, batch, context, shapeRenderer, font, deb);

            if (bzzPlayer != null) {
                bzzPlayer.update(miliseconds);
            }
            // The buzz loop starts once per reset, 0.2 seconds into totalTime, outside TEST0. The
            // same moment raises the target brightness to 0.9 and, in MAINMENU, restarts the
            // looping music.
            if (!StageManager.getCurrentScenario().tp.equals(ScenarioType.TEST0)) {
                if (!bzzStarted) {
                    if (totalTime > 0.2f) {
                        bzzPlayer = new PooledSound(bzzSound);
                        bzzPlayer.play();
                        bzzVolume = 0f;
                        bzzStarted = true;

                        targetBrightness = 0.9f;
                        if (StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU)) {
                            if (screamerMusic != null) {
                                screamerMusic.stop();
                                screamerMusic.play();
                                screamerMusic.setLooping(true);
                            }
                        }
                    }
                }
            }
            // Decays at 0.3 per second; the demo branch re-arms it to 0.3–0.6 every 0.5 seconds.
            if (blinkTimer > 0) {
                blinkTimer -= miliseconds * 0.3f;
            }
            // Demo scenarios move things without input: every 0.5 seconds the belly is pushed
            // toward a random point (x ±300, y 128..400) and the edge toward x, y ±300. TUTORIAL1
            // uses a strength of 0.1 for both pushes.
            if (StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU) || StageManager.getCurrentScenario().tp.equals(ScenarioType.TEST0) || StageManager.getCurrentScenario().tp.equals(ScenarioType.TRAILER0) || StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)) {
                randomMoveTimer += miliseconds;
                if (randomMoveTimer > 0.5f) {
                    randomMoveTimer = 0;
                    blinkTimer = MathUtils.random(0.3f, 0.6f);
                    if (bellyActor != null) {
                        if (bellyActor.getBody() != null) {
                            Vector2 bellyTarget = new Vector2(MathUtils.random(-(300), (300)), MathUtils.random((128), (400)));
                            Vector2 edgeTarget = new Vector2(MathUtils.random(-(300), (300)), MathUtils.random(-(300), (300)));
                            float speedMainMenu = 0.5f;
                            float speedMainMenuY = 2f;
                            if (StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)) {
                                speedMainMenu = 0.1f;
                                speedMainMenuY = 0.1f;
                            }

                            applyImpulseTowards(bellyActor.getBody(), bellyTarget, speedMainMenu, true);
                            bellyActor.getBody().setAngularDamping(24f);
                            applyImpulseTowards(edgeActor.getBody(), edgeTarget, speedMainMenuY, true);
                        }
                    }
                }
            }
            hitFlash -= miliseconds;
            if (hitFlash < 0) {
                hitFlash = 0;
            }
            // Holding adds (int)(1 + 4·energy) every 0.13 seconds: 3 at energy 0.5, 5 at energy 1.
            // After release, every 0.25 seconds it subtracts (int)(4·energy) + 1 while bonus is
            // positive. Once bonus is 0 or less, a pending strike no longer scores on contact.
            bonusTickTimer += miliseconds;
            if (touchHeld) {
                angerTimer += miliseconds;
                bonusTimer += miliseconds;
                if (bonusTimer > 0.13f) {
                    addBonus((int) (1 + 4 * energy));
                    bonusTimer = 0;
                }
            } else {
                if (bonusTickTimer > 0.25f) {
                    bonusTickTimer = 0;
                    if (bonus > 0) {
                        addBonus(-(int) (4 * energy) - 1);
                    }
                    if (bonus <= 0) {
                        impulsePending = false;
                    }
                }
            }

            ClippedApp.beginBatchAndFlush(context, batch);
            // The edge actor's displacement from its saved transform, so the spines below follow
            // the edge's movement.
            tmpOffs.set(edgeActor.getX(), edgeActor.getY());
            tmpOffs.sub(edgeActor.saveData.mComponentMain.transform.x, edgeActor.saveData.mComponentMain.transform.y);
            float targetx = (randomTargetX + tmpOffs.x);
            // The finger is drawn 54 pixels inward on the right side and 47 inward on the left.
            if (targetx > 0) {
                targetx = targetx + (-54);
            } else {
                targetx = targetx + (+47);
            }
            if (fingerSpine != null) {
                fingerSpine.setPosition(targetx, (randomTargetY + tmpOffs.y));
                fingerSpine.update(miliseconds);
            }
            if (tutorialSpine != null && tutorialVisible) {
                tutorialSpine.setPosition(tmpOffs.x, (tmpOffs.y - 410));
                tutorialSpine.update(miliseconds);
            }
            if (startSpine != null && startVisible) {
                startSpine.setPosition(tmpOffs.x, (tmpOffs.y - 410));
                startSpine.update(miliseconds);
            }
            // Live holes count down and are marked removed at zero, which frees their slot for
            // onContact.
            for (HoleInTheWall i : holes) {
                if (!i.removed) {
                    i.lifetime -= miliseconds;
                    if (i.lifetime < 0) {
                        i.removed = true;
                        i.lifetime = 0;
                    }
                }
            }

            // Snapshot of belly velocity; the buzz pitch below uses linearVelocity.
            if (bellyActor != null) {
                if (bellyActor.getBody() != null) {
                    linearVelocity.set(bellyActor.getBody().getLinearVelocity());
                }
                velocityScratch.set(MathUtils.ceil(linearVelocity.x), MathUtils.ceil(linearVelocity.x));
            }
            // Looked up lazily once. resetSimulation does not clear headSpine, so
            // SoundEventListener is attached only on the first lookup.
            if (headSpine == null && headActor != null) {
                headSpine = headActor.saveData.findComponent(ComponentSpine.class);
                headSpine.anim.animationState.addListener(new SoundEventListener(this));
            }

            // The first frame only caches the spawn component. Later frames keep the spawner 244
            // pixels below the particle area.
            if (spawnComponent == null) {
                spawnComponent = particleSpawnerActor.saveData.findComponent(ComponentSpawn.class);
            } else {
                particleSpawnerActor.setX(particleAreaActor.getX());
                particleSpawnerActor.setY(particleAreaActor.getY() - (244));
            }
            if (wingActor != null) {
                ComponentSpine s1 = wingActor.saveData.findComponent(ComponentSpine.class);
                // Scales with energy, from 2.2 at 0.1 to 22 at 1.
                s1.tS = energy * 22;
            }
            if (bellyActor != null) {
                if (bellySoftBody == null) {
                    bellySoftBody = bellyActor.saveData.findComponent(ComponentPhysicsSoftBody.class);
                }
            }

            if (weightActor != null) {
                if (weightBody == null) {
                    ComponentPhysics p = weightActor.saveData.findComponent(ComponentPhysics.class);
                    weightBody = p.bodyInstance;
                }
            }
            if (backgroundPolygon != null) {
                backgroundPolygon.mDefinitionRenderOptionsAttachment.getMaterialColor().set(1 * brightness, 1 * brightness, 1 * brightness, 1);
            }
            if (angerMeterActor != null) {
                ComponentRenderablePolygonRepeat pr = angerMeterActor.saveData.findComponent(ComponentRenderablePolygonRepeat.class);
                // In GAMEPLAY0 the anger meter's vertical morph equals energy. MAINMENU and
                // TRAILER0 add blinkTimer clamped to 0..1 so the idle meter flickers.
                if (StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0) && pr != null) {
                    pr.mDefinitionRenderOptionsAttachment.getMaterialColor().set(1 * brightness, 1 * brightness, 1 * brightness, 1);
                    pr.mPolygonRegion.setScaleMorphY(energy);
                }
                if (meterPolygon != null) {
                    meterPolygon.mDefinitionRenderOptionsAttachment.getMaterialColor().set(1 * brightness, 1 * brightness, 1 * brightness, 1);
                }
                if (morphTestPolygon != null) {
                    morphTestPolygon.mDefinitionRenderOptionsAttachment.getMaterialColor().set(1 * brightness, 1 * brightness, 1 * brightness, 1);
                }
                if (StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU) || StageManager.getCurrentScenario().tp.equals(ScenarioType.TRAILER0)) {
                    if (pr != null) {
                        pr.mPolygonRegion.setScaleMorphY(energy + MathUtils.clamp(blinkTimer, 0, 1));
                    }
                }
            }
            if (fingerBodyActor != null) {
                if (headSpine != null) {
                    if (headSpine.anim != null) {
                        if (headSpine.anim.skeleton != null) {
                            // The head root bone scale is forced to 0.4 every frame, and world
                            // transforms are recomputed so bone positions reflect it this frame.
                            headSpine.anim.rootBone.setScale(0.4f);
                            headSpine.anim.skeleton.updateWorldTransform();
                        }
                    }
                }

                if (fingerBodyActor.getBody() != null) {
                    // The finger's physics body follows the "hit" bone, with pixels converted to
                    // meters. fingerBodyPos holds the result back in pixels for the debug overlay.
                    fingerBodyActor.getBody().setTransform(hitBone.getWorldX() * metersPerPixel, (hitBone.getWorldY() * metersPerPixel), 0);
                    fingerBodyPos.set(fingerBodyActor.getBody().getPosition()).scl(pixelsPerMeter);
                }
                shadowScale = 0.8f;
                // Shadow sits at 80% of the belly's position, pulled toward the origin.
                beeShadowActor.setPosition2(bellyActor.getX() * (shadowScale), bellyActor.getY() * (shadowScale));
                if (backgroundActor != null) {
                    if (physicsSimulator.simulating) {
                        backgroundActor.setPosition2(particleAreaActor.getX(), particleAreaActor.getY());
                        if (StageManager.getCurrentScenario().tp.equals(ScenarioType.TRAILER0)) {
                            fiolkiGroupActor.setPosition2(particleAreaActor.getX() + 200, particleAreaActor.getY() - 80);
                        } else {
                            fiolkiGroupActor.setPosition2(particleAreaActor.getX() - 200, particleAreaActor.getY() + 200);
                        }
                    }
                }
                if (bzzPlayer != null) {
                    // Clamped to 0.7 here, so the volume of 1 set further down is heard as 0.7 on
                    // the next frame.
                    bzzPlayer.volume = MathUtils.clamp(bzzVolume, 0f, 0.7f);
                }
                if (touchHeld && !squished) {
                    idleTimer = 0;
                    float intervalConst = 4.5f;
                    float intervalRan = 4.4f;
                    // The strike interval is random between (1.1 - energy)/2 and (4.5 +
                    // 4.4·wobble)·energy. At energy 1 and wobble 0 that is 0.05..4.5 seconds; a
                    // 1%·energy chance per frame forces 0.05.
                    float intervalMax = (intervalConst + (wobble * (intervalRan))) * energy;
                    float intervalMin = (1.1f - energy) / 2f;
                    float interval = MathUtils.random(intervalMin, intervalMax);
                    playTime += miliseconds;
                    nextStrikeTimer += miliseconds;
                    if (MathUtils.randomBoolean(0.01f * energy)) {
                        interval = 0.05f;
                    }
                    if (nextStrikeTimer > interval && bellyActor != null && bellyActor.getBody() != null) {
                        // A jump (chance 0.3·energy) pushes the belly toward the finger actor with
                        // strength 0.35·energy. It is allowed for two consecutive jumps and only
                        // within the first 3 seconds of a hold; otherwise the joint strike below
                        // runs and the count resets.
                        boolean jump = MathUtils.randomBoolean(energy * 0.3f);
                        if (jump) {
                            consecutiveCount++;
                        }
                        if (jump && consecutiveCount < 3 && consecutiveCount >= 0 && angerTimer < 3) {
                            float jumpPower = (energy * 0.35f);
                            forceVector.set(MathUtils.random(-(100), (100)), MathUtils.random(-(100), (100)));
                            impulsePending = true;
                            forceVector.set(fingerBodyActor.getX(), fingerBodyActor.getY());
                            applyImpulseTowards(bellyActor.getBody(), forceVector, jumpPower, true);
                        } else {
                            consecutiveCount = 0;
                            // Joint stiffness follows energy: 15·energy, clamped to 5..15 Hz.
                            float baseFrequency = 15f * energy;
                            baseFrequency = MathUtils.clamp(baseFrequency, 5, 15);
                            impulsePending = true;
                            touchTime = System.currentTimeMillis();
                            impactPos.set(bellyActor.getX(), bellyActor.getY());
                            lastHitPos.set(bellyActor.getX(), bellyActor.getY());
                            // Finger-to-belly distance at strike time. onContact uses it for the
                            // long-range bonuses, then zeroes it.
                            contactDistance = GeometryUtils2.distance(fingerBodyActor.getX(), fingerBodyActor.getY(), bellyActor.getX(), bellyActor.getY());
                            // A new joint is built only when none exists, so repeated strikes
                            // during one hold reuse it until touchUp's release. The definition is
                            // reconfigured as a 1-pixel, lightly damped distance joint with
                            // collideConnected. Creating it also clears gameOver.
                            if ((activeJoint == null)) {
                                gameOver = false;
                                bellyActor.getBody().setLinearVelocity(0f, 0f);
                                bellyActor.getBody().setAngularVelocity(0f);
                                dragJoint.mActorBodyA.getMarkerPosition(this);
                                dragJoint.mActorBodyB.getMarkerPosition(this);
                                EditorActor bodyA = dragJoint.mActorBodyA.getActor(this);
                                EditorActor bodyB = dragJoint.mActorBodyB.getActor(this);
                                dragJoint.configureJoint(bodyA, bodyB, this);
                                ((DistanceJointDef) dragJoint.mJointDef).collideConnected = true;
                                ((DistanceJointDef) dragJoint.mJointDef).length = 1 * metersPerPixel;
                                ((DistanceJointDef) dragJoint.mJointDef).frequencyHz = baseFrequency;
                                ((DistanceJointDef) dragJoint.mJointDef).dampingRatio = 0.1f;
                                activeJoint = dragJoint.instantiate(this);
                            }
                        }
                        // Restarts the count below zero at -interval × random(0.1, energy). With
                        // interval 2 and energy 1, the next strike is at least 0.2–2 seconds plus
                        // the next drawn interval away.
                        nextStrikeTimer = -interval * MathUtils.random(0.1f, 1.0f * energy);
                    }
                    // From 0.1 to full energy takes 3.6 seconds of holding.
                    energy += 0.25f * miliseconds;

                } else {
                    energy -= 0.2f * miliseconds;
                    idleTimer += miliseconds;
                    // While idle, every 2 seconds the weight body gets a push of 0.1 + 0.6·energy
                    // toward a random point within ±100, without waking it.
                    if (idleTimer > 2) {
                        forceVector.set(MathUtils.random(-(100), (100)), MathUtils.random(-(100), (100)));
                        applyImpulseTowards(weightActor.getBody(), forceVector, 0.1f + (0.6f * energy), false);
                        idleTimer = 0;
                    }
                }
                energy = MathUtils.clamp(energy, 0.1f, 1f);
                energyTarget = MathUtils.clamp(energyTarget, 0.1f, 1f);
                // Only the y speed is halved before dividing by 25. For example, vx 30 and vy 20
                // give 1.6. Pitch = f/3 + energy/1.1 + randomSpeed ≈ 0.53 + 0.91 + 0.1 = 1.54 at
                // full energy.
                float f = (Math.abs(linearVelocity.x) + Math.abs(linearVelocity.y) / 2f) / 25f;
                float ruckSpeed = energy / 1.1f;
                float fz2 = (f / 3f) + ruckSpeed + randomSpeed;
                if (bzzPlayer != null) {
                    if (bzzStarted) {
                        bzzVolume = 1f;
                        if (squished) {
                            bzzVolume = 0;
                        }
                        bzzPlayer.setPitch(fz2);
                    }
                }
                // GAMEPLAY0 draws a debug line with the scenario and playTime.
                switch (StageManager.getCurrentScenario().tp) {
                    case GAMEPLAY0: {
                        if (font != null) {
                            font.draw(batch, "gameplay:" + StageManager.getCurrentScenario() + ", time:" + (double) playTime, -150, 0);
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Outside the warnIfNotLoaded mode the camera is pinned at the origin every frame.
                if (!ClippedApp.warnIfNotLoaded) {
                    getCamera().position.set(0, 0, 0);
                    getCamera().update();
                }
                // Decays to zero; drawText adds it to the font scale, so a positive value enlarges
                // text briefly.
                if (flashTimer > 0) {
                    flashTimer -= miliseconds * 1;
                    if (flashTimer < 0) {
                        flashTimer = 0;
                    }
                }
            }
        }
    }

    /**
     * Handles a contact with a given striking force. The contact point is taken from the first
     * manifold point in pixels. Only the first contact after a launched strike, while not
     * gameOver, converts the current bonus into score and queues bonus bursts.
     */
    final void onContact(float strikingForce, Contact contact) {
        Vector2 v2 = contact.getWorldManifold().getPoints()[0].scl(pixelsPerMeter);
        contactPoint.set(v2);
        int challengeFlag = bonus;
        if (impulsePending && !gameOver) {
            impulsePending = false;
            addScore(challengeFlag);
            if (challengeFlag > 3) {
                pendingStrikeTimer = 100;
                // Seconds since the last joint strike, taken modulo 60. For example, 65 seconds
                // reads as 5.
                long diffSeconds = (System.currentTimeMillis() - touchTime) / 1000L % 60L;
                if (strikingForce > 0.1f) {
                    // Tiers are checked in order and only one applies: bonus above 35, energy
                    // above 0.92 and under 5 seconds gives 3; above 25, 0.8 and 6 seconds gives 2.
                    // The last tier gives 1 for bonus above 15 with energy above 0.65, or for any
                    // elapsed value under 7.
                    if ((challengeFlag > 35 && energy > 0.92f && diffSeconds < 5)) {
                        pendingBonus += 3;
                    } else {
                        if (challengeFlag > 25 && energy > 0.8f && diffSeconds < 6) {
                            pendingBonus += 2;
                        } else {
                            if ((challengeFlag > 15 && energy > 0.65f) || diffSeconds < 7 || diffSeconds == 0) {
                                pendingBonus += 1;
                            }
                        }
                    }
                }
            }
            if (strikingForce > 0.4f) {
                // Strong contacts queue one extra burst per three high-energy samples. For
                // example, hitCountHigh 7 gives 2.
                pendingStrikes = hitCountHigh / 3;
            }

            // A hard, long-range hit (force above 2, strike distance above 200, near-full energy,
            // touch held over 0.8 seconds) adds 5 bursts.
            if (strikingForce > 2 && contactDistance > 200 && (energy >= 0.9f) && (angerTimer > 0.8f)) {
                pendingBonus += 5;
            }
            if (hitCountHigh > 7) {
                pendingBonus += 5;
            }

            // Very long travel adds one burst at energy above 0.6 and another above 0.8. It
            // requires both the strike distance and the contact's distance from the strike
            // position to exceed 800.
            if (strikingForce > 0.15f && contactDistance > 800 && GeometryUtils2.distance(v2.x, v2.y, impactPos.x, impactPos.y) > 800) {
                if (energy > 0.6f) {
                    pendingBonus += 1;
                }
                if (energy > 0.8f) {
                    pendingBonus += 1;
                }
            }
            contactDistance = 0;
            // The bonus is spent whether or not any bursts were queued.
            resetBonus();
            // Above 0.07, the hit sound plays at 0.2·energy volume and the first removed hole is
            // reused at the contact point. If all 30 holes are live, no hole appears.
            if (strikingForce > 0.07f) {
                SoundManager.playSound(hitSound, (0.2f * energy), 1, 0);
                hitFlash += 0.1f;
                int r = 0;

                for (HoleInTheWall i : holes) {
                    if (i.removed) {
                        holes.get(r).activate(v2, strikingForce);
                        return;
                    }
                    r++;
                }
                return;
            }
        }
    }

    /**
     * Resets a round. The superclass reset runs first, then score, bonus, combo and timers are
     * cleared. Named actors, spines, the drag joint definition and the two meter tweens are
     * (re)acquired. Actor lookups are assumed to succeed: a missing background, meter, morph-test,
     * handle or edge actor makes the dereference that follows throw.
     */
    @Override
    public final void resetSimulation(Savefile savefile) {
        super.resetSimulation(savefile);
        resetBonus();
        score = 0;
        scoreText = "" + score;
        // Scenario intro actions are queued after the superclass reset so they act on the reset
        // stage.
        if (StageManager.getCurrentScenario().tp == ScenarioType.TUTORIAL1) {
            addAction(new TutorialAnimationAction(this));
        }
        if (StageManager.getCurrentScenario().tp == ScenarioType.GAMEPLAY0) {
            addAction(new IntroAnimationAction(this));
        }
        pitchStep = 0;
        // Clearing it lets updateAndDebugDraw create a new buzz player 0.2 seconds into the
        // simulation.
        bzzStarted = false;
        pendingStrikeTimer = 0;
        pendingBonus = 0;
        squishing = false;
        wobble = 0;
        wobbleDirection = 1;
        combo = 0;
        comboText = "" + combo;
        // Starts the round dim (0.3) immediately; the buzz start later raises the target to 0.9.
        setSlowMotion(true);
        touchTime = 0;
        ProjectManager.currentProject.getLogic();
        bestScore = (int) OuchGameMode.settings.scoreTime;
        comboActive = false;
        resetCounter = 0;
        comboText = "0";
        if (bzzPlayer != null) {
            bzzPlayer.elapsed = 0;
        }
        bonusTimer = 0;
        // Material looked up by its fixed instance id; the hole region is resolved against it.
        material = DefinitionMaterialInstance.findMaterialInstance("9485b34c-1f95-4c83-ada2-99b8baecfdcd", this);
        holeRegion = ClippedApp.instance.assets.getRegion("fish.dziura.poataku.png", material);
        if (holes != null) {
            for (HoleInTheWall i : holes) {
                // Zeroing lifetimes makes any live hole expire on the next simulated frame,
                // because the countdown then goes below zero.
                i.lifetime = 0;
            }
        }
        particleSpawnerActor = (TweenActor) getRootGroup().findActorByName("particle-spawner");
        scoreActor = getRootGroup().findActorByName("actorScore");
        fingerActor = (TweenActor) getRootGroup().findActorByName("actorFinger");
        bellyActor = (TweenActor) getRootGroup().findActorByName("actorBeeBrzuch");
        fingerBodyActor = (TweenActor) getRootGroup().findActorByName("actorFingerBody");
        wingActor = (TweenActor) getRootGroup().findActorByName("actorBeeSkrzydlaZWiatrem");
        weightActor = (TweenActor) getRootGroup().findActorByName("actorCiezarek1");
        headActor = (TweenActor) getRootGroup().findActorByName("actorBeeGlowa");
        beeShadowActor = (TweenActor) getRootGroup().findActorByName("actorBeeShadow");
        backgroundActor = (TweenActor) getRootGroup().findActorByName("karton-bg");
        backgroundPolygon = backgroundActor.saveData.findComponent(ComponentRenderablePolygon.class);
        meterBgActor = (TweenActor) getRootGroup().findActorByName("meter-bg");
        meterPolygon = meterBgActor.saveData.findComponent(ComponentRenderablePolygon.class);
        rankCircleActor = (TweenActor) getRootGroup().findActorByName("rankCircle");

        TweenActor a = (TweenActor) getRootGroup().findActorByName("morph-test");
        morphTestPolygon = a.saveData.findComponent(ComponentRenderablePolygon.class);

        starRingActor = (TweenActor) getRootGroup().findActorByName("starRing");
        angerMeterActor = (TweenActor) getRootGroup().findActorByName("meter-zlosc");
        fiolkiGroupActor = (ActorGroup) getRootGroup().findActorByName("actorFiolkiGroup");
        needle3Actor = (TweenActor) getRootGroup().findActorByName("actorBee-igla3");
        needle1Actor = (TweenActor) getRootGroup().findActorByName("actorBee-igla1");
        particleAreaActor = (TweenActor) getRootGroup().findActorByName("actor-area-particles");
        fingerSpine = ClippedApp.instance.auxiliaryResource.obtainAnimation("bondi.palec", false);
        tutorialSpine = ClippedApp.instance.auxiliaryResource.obtainAnimation("bondi.tutorial", false);
        startSpine = ClippedApp.instance.auxiliaryResource.obtainAnimation("bondi.tutorial.start", false);
        // Crossfade times between finger poses: 0.2 seconds from "schowany1" to "wysuniety1", 0.4
        // seconds from "wysuniety1" to "spuchniety1".
        fingerSpine.animationState.getData().setMix("schowany1", "wysuniety1", 0.2f);
        fingerSpine.setScale(1.3f);
        fingerSpine.skeleton.getColor().set(1, 1, 1, 1);
        fingerSpine.animationState.getData().setMix("wysuniety1", "spuchniety1", 0.4f);
        hitBone = fingerSpine.skeleton.findBone("hit");
        // The joint definition that each strike reconfigures and instantiates.
        dragJoint = savefile.findJoint("GAME_JOINT1");
        playTime = 0;
        trunkOffset = new Vector2();
        handleActor = (TweenActor) getRootGroup().findActorByName("karton-dolny-trzymak");
        edgeActor = (TweenActor) getRootGroup().findActorByName("karton-edge");
        trunkOffset.set(handleActor.getX() - edgeActor.getX(), handleActor.getY() - edgeActor.getY());
        // Removing the previous listener before adding a new one keeps repeated resets from
        // stacking listeners on the reused finger spine.
        fingerSpine.animationState.removeListener(spineListener);

        ComponentRenderBase c = new ComponentRenderBase();
        backgroundActor.saveData.loadComponent(c, backgroundActor, this, null);
        squished = false;
        spineListener = new ExtendAnimationListener(this);
        fingerSpine.animationState.addListener(spineListener);
        ComponentRenderablePolygonRepeat pr = getRootGroup().findActorByName("meter-zlosc").saveData.findComponent(ComponentRenderablePolygonRepeat.class);

        if (shakeTween == null) {
            shakeTween = new DefinitionTween();
        }
        if (pulseTween == null) {
            pulseTween = new DefinitionTween();
        }

        // The meter sprite is sized to its region and centred on its origin before both tweens are
        // bound to the region.
        pr.mPolygonSprite.setSize(pr.mPolygonRegion.getRegion().getRegionWidth(), pr.mPolygonRegion.getRegion().getRegionHeight());
        pr.mPolygonSprite.setOrigin(pr.mPolygonSprite.getWidth() / 2, pr.mPolygonSprite.getHeight() / 2);
        pr.mPolygonSprite.setRegion(pr.mPolygonRegion);
        // Kills the previous pulse tween so resets do not accumulate copies.
        if (pulseTween.mHolder != null) {
            tweenManager.killTarget(pulseTween.mHolder);
        }
        // Both tweens target the same meter region, loop forever (repeat -1) with no delay and use
        // linear in-out easing. They differ in tween type, duration (0.2 and 0.1 seconds) and amp
        // (4.2 and 2.2).
        pulseTween.mTweenType = 2;
        pulseTween.duration = 0.2f;
        pulseTween.mEquation = aurelienribon.tweenengine.equations.Linear.INOUT.toString();
        pulseTween.amp = 4.2f;

        pulseTween.mHolder = Tween.to(pr.mPolygonRegion, pulseTween.mTweenType, pulseTween.duration)
                .setUserData(new TweenBinding(pulseTween, (TweenActor) getRootGroup().findActorByName("meter-zlosc")))
                .repeat(-1, 0.0f)
                .target(1)
                .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(pulseTween.mEquation))
                .start(tweenManager);

        shakeTween.mTweenType = 8;
        shakeTween.duration = 0.1f;
        shakeTween.mEquation = aurelienribon.tweenengine.equations.Linear.INOUT.toString();
        shakeTween.amp = 2.2f;

        shakeTween.mHolder = Tween.to(pr.mPolygonRegion, shakeTween.mTweenType, shakeTween.duration)
                .setUserData(new TweenBinding(shakeTween, (TweenActor) getRootGroup().findActorByName("meter-zlosc")))
                .repeat(-1, 0.0f)
                .target(1)
                .ease(aurelienribon.tweenengine.TweenUtils.parseEasing(shakeTween.mEquation))
                .start(tweenManager);
    }

    /**
     * Draws the stage via the superclass, then the tutorial, start and finger spines in the
     * polygon batch on top. Outside editor mode with warnIfNotLoaded it adds debug shapes.
     * drawnThisFrame is cleared first, so scissors are popped only if something during the
     * superclass draw set it.
     */
    @Override
    public final void drawScene(SpriteBatch batch, PolygonSpriteBatch polygonBatch) {
        drawnThisFrame = false;
        super.drawScene(batch, polygonBatch);
        GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
        GameApp.instance.polygonBatch.begin();
        if (tutorialVisible) {
            tutorialSpine.draw(GameApp.instance.polygonBatch, ClippedApp.instance.skeletonRenderer);
        }
        if (startVisible) {
            startSpine.draw(GameApp.instance.polygonBatch, ClippedApp.instance.skeletonRenderer);
        }
        // After game over the finger keeps being drawn, so its "spuchniety1" pose stays visible.
        if (fingerSpine.active || gameOver) {
            fingerSpine.draw(GameApp.instance.polygonBatch, ClippedApp.instance.skeletonRenderer);
        }
        GameApp.instance.polygonBatch.end();
        GameApp.endBatchAndFlushAfter(getRenderContext(), batch);
        if (!ClippedApp.instance.editorMode && GameApp.warnIfNotLoaded) {
            GameApp.endBatchAndFlushAfter(getRenderContext(), batch);
            GameApp.instance.shapeRenderer.begin(ShapeType.Line);
            GameApp.instance.shapeRenderer.setColor(1, 1, 1, 0.3f);
            // Debug overlay: a 25-pixel touch circle with lines from finger to touch and belly to
            // finger body, the drag point when dragging, and finger body markers at radii 7 and 5.
            GameApp.instance.shapeRenderer.circle(touchPoint.x, touchPoint.y, 25);
            if (touchHeld && fingerActor != null) {
                GameApp.instance.shapeRenderer.line(fingerActor.getX(), fingerActor.getY(), touchPoint.x, touchPoint.y);
                if (bellyActor != null) {
                    GameApp.instance.shapeRenderer.line(bellyActor.getX(), bellyActor.getY(), fingerBodyPos.x, fingerBodyPos.y);
                }
            }
            if (dragging && fingerActor != null) {
                GameApp.instance.shapeRenderer.circle(dragPoint.x, dragPoint.y, 25);
                GameApp.instance.shapeRenderer.line(fingerActor.getX(), fingerActor.getY(), dragPoint.x, dragPoint.y);
            }

            GameApp.instance.shapeRenderer.setColor(1, 0, 1, 1);
            GameApp.instance.shapeRenderer.circle(fingerBodyPos.x, fingerBodyPos.y, 7);
            GameApp.instance.shapeRenderer.setColor(1, 1, 1, 1);
            GameApp.instance.shapeRenderer.circle(fingerBodyPos.x, fingerBodyPos.y, 5);
            GameApp.instance.shapeRenderer.end();
        }

        if (ClippedApp.warnIfNotLoaded) {
            GameApp.instance.shapeRenderer.begin(ShapeType.Filled);
            GameApp.instance.shapeRenderer.setColor(1, 1, 0, 0.1f);

            // The current worldArea is tinted. TRAILER0 also outlines a centred 1360×764 frame,
            // and live holes are drawn as 13-pixel circles.
            GameApp.instance.shapeRenderer.rect(worldArea.x, worldArea.y, worldArea.width, worldArea.height);
            if (StageManager.getCurrentScenario().tp == ScenarioType.TRAILER0) {
                GameApp.instance.shapeRenderer.setColor(1, 1, 0, 0.04f);
                Rectangle hudRect = new Rectangle(0, 0, 1360f, 764f);
                GameApp.instance.shapeRenderer.rect(hudRect.x - hudRect.width / 2f, hudRect.y - hudRect.height / 2f, hudRect.width, hudRect.height);
            }
            GameApp.instance.shapeRenderer.setColor(1, 1, 1, 1);
            for (int i = 0; i < 30; i++) {
                HoleInTheWall a = holes.get(i);
                if (!a.removed) {
                    GameApp.instance.shapeRenderer.circle(a.x, a.y, 13);
                }
            }
            GameApp.instance.shapeRenderer.end();
        }
        Gdx.app.getType().equals(ApplicationType.Desktop);
        if (drawnThisFrame) {
            ScissorStack.popScissors();
        }
    }

    /**
     * Draws text with the distance-field shader, positioned relative to the background actor.
     * fadeFactor sets the edge band: 1 gives thresholds 0..1, 0 gives 0.5..0.5. Text scale is
     * scale plus flashTimer. TRAILER0 shifts text 240 right and 284 down. Centred text subtracts
     * half the glyph layout width. The batch is left begun and the shader reset.
     */
    public final void drawText(String text, float xx, float yy, float fadeFactor, float red, float green, float blue, float x, float y, float scale, boolean centered) {
        ClippedApp.beginBatchAndFlush(ClippedApp.instance.renderState, ClippedApp.instance.spriteBatch);
        ClippedApp.instance.spriteBatch.setShader(ShaderManager.distanceFieldShader);
        float value = 0.5f * MathUtils.clamp(fadeFactor, 0, 1);
        float s = 0.5f;
        ShaderManager.distanceFieldShader.setUniformf("u_lower", (s - value));
        ShaderManager.distanceFieldShader.setUniformf("u_upper", (value + s));
        font.setColor(red, green, blue, 1);
        float magnify = flashTimer;
        font.getData().setScale(magnify + scale, magnify + scale);

        if (StageManager.getCurrentScenario().tp.equals(ScenarioType.TRAILER0)) {
            y += -284;
            x = 240 + x;
        }

        float drawX = x;
        if (centered) {
            drawX = (x + -(new GlyphLayout(font, text).width / 2f));
        }
        font.draw(ClippedApp.instance.spriteBatch, text, drawX + backgroundActor.getX() + xx, backgroundActor.getY() + y + yy);
        ClippedApp.instance.spriteBatch.setShader(null);
    }

    /**
     * Releases the font, stops the sounds and music, drops the spine references and disposes the
     * joints in the joints list. The sounds and music must already be loaded by onResize.
     */
    @Override
    public final void dispose() {
        super.dispose();
        font.dispose();
        bzzSound.stop();
        hitSound.stop();
        squishSound.stop();
        collectSound.stop();
        countSound.stop();
        screamerMusic.stop();
        fingerSpine = null;
        tutorialSpine = null;
        startSpine = null;
        for (DefinitionJoint joint : joints) {
            joint.dispose();
        }
        joints.clear();
        GeometryUtils2.disposeTransientFields(this);
    }

    /**
     * Fetches music and sounds from the asset manager by path under the project's mfx and sfx
     * directories. dispose relies on these fields being set.
     */
    @Override
    public final void onResize() {
        super.onResize();
        screamerMusic = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.mfx).child("screamer1.mp3").path(), Music.class);
        bzzSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.bzz10_4.116.ogg").path(), Sound.class);
        hitSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.uderzenie.karton1.mp3").path(), Sound.class);
        topSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.top.mp3").path(), Sound.class);
        squishSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.uderzenie.palec2.mp3").path(), Sound.class);
        collectSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.zbieranie1.mp3").path(), Sound.class);
        countSound = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.sfx).child("olthar.zliczanie.mp3").path(), Sound.class);
    }

    /**
     * Keys are swallowed after game over; the same applies in keyUp.
     */
    @Override
    public final boolean keyDown(int keycode) {
        if (gameOver) {
            return false;
        }
        return super.keyDown(keycode);
    }

    @Override
    public final boolean keyUp(int keycode) {
        if (gameOver) {
            return false;
        }
        return super.keyUp(keycode);
    }

    /**
     * Ends the round once: the guard makes later calls no-ops until the gameOver and squished
     * flags are cleared. It stops the belly, shows the finger's "spuchniety1" pose, plays the
     * squish sound at pitch 0.95–1.11, clears the bonus, starts fading toward dim and arms the
     * 0.2-second squish timer.
     */
    public final void freeActiveEffects() {
        if (!gameOver) {
            if (!squished) {
                bellyActor.getBody().setLinearVelocity(0, 0);
                gameOver = true;
                squished = true;
                fingerSpine.animationState.addAnimation(0, "spuchniety1", true, 0f);
                float soundVelMod = MathUtils.random(0.95f, 1.11f);
                SoundManager.playSound(squishSound, 1, soundVelMod, 1);
                resetBonus();
                setSlowMotion(false);
                squishing = true;
                squishTimer = 0.2f;
            }
        }
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Runs the superclass first; a touch it handled, or any touch while squished or in
        // MAINMENU or TUTORIAL1, starts no strike.
        boolean ret = super.touchDown(screenX, screenY, pointer, button);
        if (!ClippedApp.warnIfNotLoaded) {
            if (squished) {
                ret = false;
            } else if (StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU)) {
                ret = false;
            } else if (StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)) {
                ret = false;
            } else if (!ret) {
                if (!ret) {
                    screenToStage(touchPoint.set(screenX, screenY));
                    // Touches above baseMinWorldHeight/2 - 160 are rejected. For example, a min
                    // height of 720 rejects y above 200.
                    float screenYRef = ((ProjectManager.currentProject.baseMinWorldHeight / 2f) - 160);
                    if (touchPoint.y > screenYRef) {
                        return false;
                    }
                    touchHeld = true;
                    fingerBodyActor.getBody().setActive(true);
                    clampToArea(touchPoint);
                    energy = energy + 0.1f;
                    if (headSpine != null) {
                        if (headSpine.anim != null) {
                            headSpine.anim.animationState.clearTracks();
                            String anim = touchAnims.random();
                            headSpine.anim.animationState.addAnimation(0, anim, true, 0f);
                        }
                    }
                    // The random x is replaced below: the finger enters from the left edge
                    // (-baseMinWorldWidth/2) for touches left of 0, otherwise from the right edge.
                    randomTargetX = MathUtils.random(worldArea.x, worldArea.x + worldArea.width);
                    randomTargetY = MathUtils.random(worldArea.y, worldArea.y + worldArea.height);
                    fromLeft = MathUtils.randomBoolean();
                    if (touchPoint.x < 0) {
                        fromLeft = true;
                    } else {
                        fromLeft = false;
                    }
                    if (fromLeft) {
                        randomTargetX = -(ProjectManager.getCurrentProject().baseMinWorldWidth / 2f);
                    } else {
                        randomTargetX = (ProjectManager.getCurrentProject().baseMinWorldWidth / 2f);
                    }
                    // Minimum finger distance from the bee is 260 + scoreFactor - 150·energy.
                    // scoreFactor is 200 below score 20, 150 below 30, else 0. For example, score
                    // 10 and energy 0.5 give 385.
                    float scoreFactor = 0;
                    if (score < 20) {
                        scoreFactor = 200;
                    } else if (score < 30) {
                        scoreFactor = 150;
                    }

                    // keep the finger far enough from the bee
                    float farY = (bellyActor.getY() > worldArea.y + worldArea.height / 2f) ? worldArea.y : (worldArea.y + worldArea.height);
                    // While the opposite vertical edge (farY) would be far enough but the drawn
                    // spot is too close, it redraws y (x stays on its side). If still too close
                    // afterward, y snaps to farY.
                    while ((GeometryUtils2.distance(randomTargetX, farY, bellyActor.getX(), bellyActor.getY())) > (260 + scoreFactor - (150 * (energy)))
                            && (GeometryUtils2.distance(randomTargetX, randomTargetY, bellyActor.getX(), bellyActor.getY())) < (260 + scoreFactor - (150 * (energy)))) {
                        randomTargetX = MathUtils.random(worldArea.x, worldArea.x + worldArea.width);
                        randomTargetY = MathUtils.random(worldArea.y, worldArea.y + worldArea.height);
                        if (fromLeft) {
                            randomTargetX = -(ProjectManager.getCurrentProject().baseMinWorldWidth / 2f);
                        } else {
                            randomTargetX = (ProjectManager.getCurrentProject().baseMinWorldWidth / 2f);
                        }
                    }
                    if ((GeometryUtils2.distance(randomTargetX, randomTargetY, bellyActor.getX(), bellyActor.getY())) < (260 + scoreFactor - (150 * (energy)))) {
                        randomTargetY = farY;
                    }
                    // The bee gets a small push toward the finger target mirrored through the
                    // origin, plus ±100 jitter, with strength 0.001–0.1 times energy.
                    impulseVector.set(-randomTargetX, -randomTargetY);
                    impulseVector.add(MathUtils.random(-(100), (100)), MathUtils.random(-(100), (100)));
                    applyImpulseTowards(bellyActor.getBody(), impulseVector, MathUtils.random(0.001f, 0.1f) * energy, true);

                    // One touch in ten also stops the belly dead.
                    if (MathUtils.randomBoolean(0.1f)) {
                        bellyActor.getBody().setAngularVelocity(0);
                        bellyActor.getBody().setLinearVelocity(0, 0);
                    }
                    // Adds 0..0.2 to the buzz pitch for this hold.
                    randomSpeed = MathUtils.random(0f, 0.2f);
                    if (fingerActor != null) {
                        fingerActor.setPosition2(randomTargetX, randomTargetY);
                        fingerSpine.active = (true);
                        fingerSpine.animationState.addAnimation(0, "wysuniety1", true, 0f);
                        // Mirrors the finger spine when it enters from the right.
                        if (!fromLeft) {
                            fingerSpine.setScaleX(-Math.abs(fingerSpine.rootBone.getScaleX()));
                        } else {
                            fingerSpine.setScaleX((Math.abs(fingerSpine.rootBone.getScaleX())));
                        }
                    }
                }
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean f = false;
        if (!StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU)
                && !StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)) {
            dragging = true;
            screenToStage(dragPoint.set(screenX, screenY));
            clampToArea(dragPoint);
            if (!squished) {
                f = super.touchDragged(screenX, screenY, pointer);
            }
        }
        return f;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean f = false;
        if (!StageManager.getCurrentScenario().tp.equals(ScenarioType.MAINMENU)
                && !StageManager.getCurrentScenario().tp.equals(ScenarioType.TUTORIAL1)) {
            if (ClippedApp.warnIfNotLoaded) {
                f = super.touchUp(screenX, screenY, pointer, button);
            } else if (!squished) {
                if (fingerActor != null) {
                    if (!gameOver) {
                        fingerSpine.animationState.clearTracks();
                        fingerSpine.animationState.addAnimation(0, "schowany1", true, 0f);
                    }
                }
                angerTimer = 0;
                bonusTimer = 0;
                touchHeld = false;
                playTime = 0;
                dragging = false;
                nextStrikeTimer = 0;
                // The joint itself is destroyed in onCursorMoved; here it is only flagged.
                releasePending = true;
                // Deactivating the finger body keeps it from colliding while no touch is held;
                // touchDown reactivates it.
                if (fingerBodyActor.getBody() != null) {
                    fingerBodyActor.getBody().setActive(false);
                }

                f = super.touchUp(screenX, screenY, pointer, button);
            }
        }
        return f;
    }
}
