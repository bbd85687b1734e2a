/*
 * Sets up a Kryo instance for the game's stored data by binding every class that may appear in the
 * stream to a fixed numeric id. The libGDX Array, IntArray, FloatArray and Color types get the
 * custom serializers defined alongside this class. Registration is required, so writing an
 * unregistered class fails instead of falling back to class names. Classes without a dedicated or
 * built-in serializer use CompatibleFieldSerializer. Data written by one instance can be read only
 * by an instance that assigns the same ids, including the ids handed out by iterating the tween,
 * component and action lists.
 */
package app.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

import app.actors.ActionLauncherInputListener;
import app.actors.EventListener;
import app.actors.actions.ActionStagesReload;
import app.actors.actions.TweenComponentExecuteActionType;
import axl.actors.attachments.ImageAttachment;
import axl.actors.generators.actionsPhysics.GeneratorAction_Exit;
import axl.actors.generators.actionsPhysics.GeneratorAction_Tween;
import axl.actors.generators.actionsPhysics.GeneratorAction_WindModifier;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.actionsPhysics.PhysicsAction_BodyTypeChanger;
import axl.actors.generators.actionsPhysics.PhysicsAction_DestroyBody;
import axl.actors.generators.actionsPhysics.PhysicsAction_ForceApplier;
import axl.actors.generators.actionsPhysics.PhysicsAction_GravityScaleChanger;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointDistance;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointModifier;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointRevolute;
import axl.actors.generators.actionsPhysics.PhysicsAction_JointRope;
import axl.actors.generators.actionsPhysics.PhysicsAction_LayerBuild;
import axl.actors.generators.actionsPhysics.PhysicsAction_LayerBuildConstantRate;
import axl.actors.generators.actionsPhysics.PhysicsAction_LinearImpulse;
import axl.actors.generators.actionsPhysics.PhysicsAction_RemoveJoints;
import axl.actors.generators.actionsPhysics.PhysicsAction_changeComponentGeneratorState;
import axl.actors.generators.actionsPhysics._BasePhysicsContactActionJoint;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorDumb;
import game.box2d.BodyDefClipped;
import game.box2d.FixtureDefClipped;
import game.components.ComponentGeneratorActionClipped;
import game.components.ComponentGeneratorAction_Collect;
import game.components.ComponentGeneratorBouyancy;
import game.components.ComponentGeneratorGravity;
import game.components.ComponentGeneratorNull;
import game.components.ComponentGeneratorPhysicsAction;
import game.components.ComponentGeneratorWind;
import game.components.ComponentMain;
import game.components.ComponentSpawn;
import app.editor.ClippedFileType;
import app.editor.ShapeTypeClipped;
import app.editor.TweenRepeat;
import app.editor.io.BasicTween;
import app.editor.io.DefinitionActionsList;
import app.editor.io.DefinitionActorCommon;
import app.editor.io.DefinitionActorGroupSettings;
import app.editor.io.DefinitionActorSettings;
import app.editor.io.DefinitionAnimation;
import app.editor.io.DefinitionAttachment;
import app.editor.io.DefinitionAttachmentType;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionFileSourceBase;
import app.editor.io.DefinitionFileSourceSound;
import app.editor.io.DefinitionFileSourceTexture;
import app.editor.io.DefinitionGameEventActionListMap;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionLayeredPath;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionMaterialNinePatch;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.DefinitionMaterialSound;
import app.editor.io.DefinitionNull;
import app.editor.io.DefinitionOutline;
import app.editor.io.DefinitionParallaxGroupOffset;
import app.editor.io.DefinitionParticle;
import app.editor.io.DefinitionPath;
import app.editor.io.DefinitionPhysicsActionCommon;
import app.editor.io.DefinitionPlatform;
import app.editor.io.DefinitionPrefabSource;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionPropertyMixed;
import app.editor.io.DefinitionPsh;
import app.editor.io.DefinitionRender;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioList;
import app.editor.io.DefinitionScenarioStageOptions;
import app.editor.io.DefinitionSceneSettings;
import app.editor.io.DefinitionSoftBody;
import app.editor.io.DefinitionSpineAnimation;
import app.editor.io.DefinitionSpineSkeleton;
import app.editor.io.DefinitionString;
import app.editor.io.DefinitionTween;
import app.editor.io.DefinitionUUIDList;
import app.editor.io.DefinitionWind;
import app.editor.io.ExplosionSaveable;
import app.editor.io.PlayListPlayType;
import app.editor.io.SaveFileCacheDataMeshOutline;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import app.editor.io.VerticeType;
import app.editor.io._SharedDefinition;
import app.editor.io.pshInfo;
import axl.enums.ACTION_MODE;
import axl.enums.CUT_MODE;
import app.properties.PropertyHolder;
import app.render.RenderType;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;
import axl.tweens.TweenTypes;
import axl.tweens.Tween_Morphable;
import geometry.utils.PointDef;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.physics.box2d.joints.GearJointDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.PulleyJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.serializers.CompatibleFieldSerializer;

import zaltaro.DefaultBall;

import java.util.HashMap;

/**
 * A fresh instance has only Kryo's own default registrations; the game's table exists only after
 * registerDefaults has run.
 */
public final class GameKryo extends Kryo {
    /**
     * Names of every class passed to registerClass or registerSerializer, kept in order of first
     * registration and without repeats.
     */
    public transient Array<String> registeredClassNames = new Array();

    /**
     * Binds a class to an explicit serializer and id, overriding the serializer Kryo would
     * otherwise pick for it. It then records the class name the same way registerClass does.
     */
    private void registerSerializer(Class type, Serializer serializer, int id) {
        this.register(type, serializer, id);
        // contains with identity false compares the names with equals, so a class registered twice
        // is listed only once.
        if (!this.registeredClassNames.contains(type.getName(), false)) {
            this.registeredClassNames.add(type.getName());
        }

    }

    /**
     * Builds the whole registration table. It must run after GameApp.instance has been set, because
     * the last two loops read its componentTypes and actionClasses and a null instance throws
     * NullPointerException.
     */
    public final void registerDefaults() {
        // Classes registered below without their own serializer, and without a built-in Kryo
        // default such as the ones for enums, arrays or Java collections, are stored field by
        // field. Their field names are kept, so fields can be added or removed between the writer
        // and the reader.
        this.setDefaultSerializer(CompatibleFieldSerializer.class);
        // From here on, serializing any class missing from this table throws instead of writing
        // its name, so every stored type must appear below.
        this.setRegistrationRequired(true);

        // Each id is written to the stream in place of the class name. Changing an existing id, or
        // giving it to another class, makes previously saved data decode to the wrong class or
        // fail. The fixed ids start at 120, above the low ids Kryo uses for its own default
        // registrations.
        this.registerClass(ComponentGeneratorBouyancy.class, 120);

        this.registerClass(ComponentGeneratorGravity.class, 125);
        this.registerClass(ComponentGeneratorNull.class, 130);
        this.registerClass(ComponentGeneratorWind.class, 135);
        this.registerClass(ComponentGeneratorPhysicsAction.class, 140);
        this.registerClass(PhysicsAction_LayerBuild.class, 145);
        this.registerClass(PhysicsAction_LayerBuildConstantRate.class, 150);
        this.registerClass(PhysicsAction_ForceApplier.class, 152);
        this.registerClass(ComponentGeneratorAction_Collect.class, 155);
        this.registerClass(PhysicsAction_DestroyBody.class, 160);
        this.registerClass(GeneratorAction_Exit.class, 165);
        this.registerClass(PhysicsAction_JointRevolute.class, 170);
        this.registerClass(PhysicsAction_JointRope.class, 175);
        this.registerClass(PhysicsAction_RemoveJoints.class, 555);
        this.registerClass(PhysicsAction_JointModifier.class, 385);
        this.registerClass(GeneratorAction_Tween.class, 405);
        this.registerClass(GeneratorAction_WindModifier.class, 395);
        this.registerClass(PhysicsAction_GravityScaleChanger.class, 260);
        this.registerClass(PhysicsAction_BodyTypeChanger.class, 265);
        this.registerClass(PhysicsAction_changeComponentGeneratorState.class, 295);
        this.registerClass(ComponentGeneratorActionClipped.class, 300);
        this.registerClass(PhysicsAction_LinearImpulse.class, 230);
        this.registerClass(PhysicsAction_JointDistance.class, 210);
        this.registerClass(GeneratorState.class, 315);
        this.registerClass(_BasePhysicsContactActionJoint.class, 270);
        this.registerClass(SensorBody.class, 180);
        this.registerClass(SensorDumb.class, 185);
        this.registerClass(DefinitionPrefabSource.class, 190);
        this.registerClass(ObjectMap.class, 195);
        // Array types are separate classes to Kryo and must each be registered. Kryo stores them
        // with its built-in array serializer.
        this.registerClass(Object[].class, 200);
        this.registerClass(ObjectMap[].class, 203);
        this.registerClass(DefinitionOutline.class, 215);
        this.registerClass(Boolean.class, 220);
        this.registerClass(ImageAttachment.class, 225);
        this.registerClass(DefaultBall.class, 240);
        this.registerClass(Body.class, 245);
        this.registerClass(Fixture.class, 250);
        this.registerClass(short[].class, 255);
        // DelayedRemovalArray extends Array, but the serializer registered for Array is tied to
        // that exact class. So this subclass is stored by the default field serializer rather than
        // by ArraySerializer.
        this.registerClass(DelayedRemovalArray.class, 280);
        this.registerClass(int[].class, 290);
        this.registerClass(Integer[].class, 291);
        // Enum types such as this one use Kryo's enum serializer, which stores the constant's
        // ordinal, so reordering the constants changes what saved values mean.
        this.registerClass(PointDef.PointType.class, 305);
        this.registerClass(PointDef.class, 310);
        // Kryo writes the runtime class of each object, so every concrete joint definition that
        // may be stored needs its own entry; registering the base JointDef does not cover its
        // subclasses.
        this.registerClass(RevoluteJointDef.class, 320);
        this.registerClass(DistanceJointDef.class, 325);
        this.registerClass(GearJointDef.class, 330);
        this.registerClass(RopeJointDef.class, 335);
        this.registerClass(PrismaticJointDef.class, 340);
        this.registerClass(PulleyJointDef.class, 345);
        this.registerClass(WeldJointDef.class, 350);
        this.registerClass(MouseJointDef.class, 355);
        this.registerClass(WheelJointDef.class, 360);
        this.registerClass(JointDef.class, 365);
        this.registerClass(JointDef.JointType.class, 370);
        this.registerClass(DefinitionJoint.class, 375);
        this.registerClass(FrictionJointDef.class, 380);
        this.registerClass(BasicTween.class, 390);
        this.registerClass(DefinitionWind.class, 400);
        this.registerClass(TweenRepeat.class, 410);
        this.registerClass(Tween.class, 415);
        this.registerClass(Tween_Morphable.class, 420);
        this.registerClass(DefinitionSpineAnimation.class, 425);
        this.registerClass(DefinitionSpineSkeleton.class, 430);
        this.registerClass(DefinitionActionsList.class, 440);
        this.registerClass(DefinitionActionsList[].class, 441);
        this.registerClass(ICollisionSensor.class, 445);
        this.registerClass(DefinitionPhysicsActionCommon.class, 450);
        this.registerClass(DefinitionActorCommon.class, 455);
        this.registerClass(DefinitionFileSourceTexture.TextureFileFormat.class, 460);
        this.registerClass(DefinitionMaterial.class, 465);
        this.registerClass(DefinitionFileSourceTexture.class, 470);
        this.registerClass(Pixmap.Format.class, 475);
        this.registerClass(TextureFilter.class, 480);
        this.registerClass(TextureWrap.class, 485);
        this.registerClass(Texture.class, 490);
        this.registerClass(ObjectMap.class, 500);
        this.registerClass(DefinitionPropertyMixed.class, 505);
        this.registerClass(BodyDefClipped.class, 510);
        this.registerClass(FixtureDefClipped.class, 515);
        this.registerClass(DefinitionPath.class, 520);
        this.registerClass(VerticeType.class, 525);
        this.registerClass(DefinitionLayeredPath.class, 530);
        this.registerClass(EdgeShape.class, 535);
        this.registerClass(DefinitionBodyPhysics.class, 540);
        // This is the boxed Integer type; Integer[] under 291 is a separate array class.
        this.registerClass(java.lang.Integer.class, 545);
        this.registerClass(DefinitionParticle.class, 550);

        this.registerClass(DefinitionParallaxGroupOffset.class, 560);
        this.registerClass(DefinitionProject.class, 565);

        this.registerClass(Array.ArrayIterable.class, 570);
        // boolean.class is the primitive type, distinct from the Boolean wrapper registered under
        // 220.
        this.registerClass(boolean.class, 575);
        // Each array dimension is its own class, so boolean[][] and boolean[] are registered
        // separately.
        this.registerClass(boolean[][].class, 580);
        this.registerClass(boolean[].class, 585);
        this.registerClass(pshInfo.class, 590);
        this.registerClass(DefinitionComponent.class, 600);
        this.registerClass(ShapeTypeClipped.class, 605);
        this.registerClass(ComponentMain.class, 610);
        // Java collections such as HashMap and ArrayList get Kryo's built-in map and collection
        // serializers, but the classes of their contents must still be registered.
        this.registerClass(HashMap.class, 705);
        this.registerClass(ExplosionSaveable.class, 710);

        this.registerClass(DefinitionRender.class, 715);
        this.registerClass(DefinitionMaterialInstance.class, 716);
        this.registerClass(DefinitionAnimation.class, 720);
        this.registerClass(DefinitionAttachment.class, 725);
        this.registerClass(DefinitionPsh.class, 730);
        this.registerClass(DefinitionMaterialPhysics.class, 735);
        this.registerClass(ComponentSpawn.class, 740);
        this.registerClass(DefinitionSceneSettings.class, 745);
        this.registerClass(DefinitionTween.class, 750);
        this.registerClass(FixtureDef.class, 760);
        this.registerClass(Savefile.class, 765);
        this.registerClass(java.util.ArrayList.class, 770);
        this.registerClass(BodyType.class, 775);
        this.registerClass(CircleShape.class, 780);
        this.registerClass(PolygonShape.class, 785);
        this.registerClass(Filter.class, 790);
        // Vector2 and Vector3 have no dedicated serializer, so they go through the field
        // serializer and store their float components by name.
        this.registerClass(Vector2.class, 795);
        this.registerClass(Vector3.class, 800);
        this.registerClass(DefinitionSoftBody.class, 805);
        // float[] is the plain Java array, separate from the libGDX FloatArray handled by
        // FloatArraySerializer under 820.
        this.registerClass(float[].class, 810);
        this.registerClass(DefinitionAttachmentType.class, 815);
        this.registerClass(InputClipped.class, 816);

        this.registerClass(RenderType.class, 817);
        this.registerClass(PlayListPlayType.class, 818);

        this.registerClass(DefinitionNull.class, 819);

        // Array uses ArraySerializer, which writes a class id before each element unless a final
        // element type has been supplied just before the call.
        this.registerSerializer(Array.class, new ArraySerializer(this), 205);
        // IntArray values are written as varints, so small non-negative ints cost one byte each.
        this.registerSerializer(IntArray.class, new IntArraySerializer(this), 285);
        this.registerSerializer(FloatArray.class, new FloatArraySerializer(this), 820);
        // Color goes through ColorSerializer as one packed four-byte int rather than its four
        // float fields written by name.
        this.registerSerializer(Color.class, new ColorSerializer(this), 755);
        this.registerClass(Orientation.class, 830);
        this.registerClass(ClippedAnchorType.class, 835);
        this.registerClass(DefinitionProjectWorldItem.class, 840);
        this.registerClass(DefinitionProjectLevel.class, 845);
        this.registerClass(DefinitionString.class, 850);
        this.registerClass(ScenarioType.class, 855);
        this.registerClass(ScenarioLoadMode.class, 856);
        this.registerClass(DefinitionScenarioList.class, 860);
        this.registerClass(DefinitionScenario.class, 865);
        this.registerClass(DefinitionScenarioStageOptions.class, 870);
        this.registerClass(DefinitionPlatform.class, 875);
        this.registerClass(ClippedFileType.class, 880);
        this.registerClass(DefinitionFileSourceSound.class, 890);
        this.registerClass(DefinitionFileSourceBase.class, 895);
        this.registerClass(DefinitionMaterialSound.class, 900);
        this.registerClass(DefinitionMaterialNinePatch.class, 905);
        this.registerClass(PropertyHolder.class, 910);
        this.registerClass(String[].class, 915);
        this.registerClass(Float[].class, 920);
        this.registerClass(Boolean[].class, 925);
        this.registerClass(DefinitionActorSettings.class, 930);
        this.registerClass(EventListener.class, 935);
        this.registerClass(ActionLauncherInputListener.class, 940);
        this.registerClass(CUT_MODE.class, 945);
        this.registerClass(ACTION_MODE.class, 950);
        this.registerClass(DefinitionMaterialSound.class, 955);
        this.registerClass(TweenComponentExecuteActionType.class, 960);
        this.registerClass(ActionStagesReload.class, 965);
        this.registerClass(DefinitionUUIDList.class, 970);
        this.registerClass(_SharedDefinition.class, 975);
        this.registerClass(DefinitionGameEventActionListMap.class, 980);
        this.registerClass(SavefileCacheData.class, 981);
        this.registerClass(IntMap.class, 982);
        this.registerClass(SaveFileCacheDataMeshOutline.class, 983);
        this.registerClass(Touchable.class, 984);
        // This is the highest fixed id; all the fixed ids stay below 990, and the loops below
        // start at 5000.
        this.registerClass(DefinitionActorGroupSettings.class, 989);

        // Dynamically known types get ids in steps of 5 from fixed bases
        int tweenTypeId = 5000;
        // Ids follow the order that TweenTypes.getTypes returns: the first equation class gets
        // 5000 and the third gets 5010. Up to 200 classes fit below 6000, where the component
        // range begins.
        for (TweenEquation tweenType : TweenTypes.getTypes()) {
            this.registerClass(tweenType.getClass(), tweenTypeId);
            tweenTypeId += 5;
        }

        int componentTypeId = 6000;
        // Component ids depend on the order of componentTypes, so the fourth type gets 6015. Up to
        // 400 types stay below 8000, where the action ids begin.
        for (Class componentType : GameApp.instance.componentTypes) {
            this.registerClass(componentType, componentTypeId);
            componentTypeId += 5;
        }

        int actionClassId = 8000;
        // Action classes take ids from 8000 upward in list order, so inserting a class in the
        // middle shifts the id of every class after it.
        for (Class actionClass : GameApp.instance.actionClasses) {
            this.registerClass(actionClass, actionClassId);
            actionClassId += 5;
        }

    }

    /**
     * Registers a class under a fixed id with whatever serializer Kryo chooses for it: a built-in
     * default where one applies, otherwise the CompatibleFieldSerializer set in registerDefaults.
     */
    public final void registerClass(Class type, int id) {
        this.register(type, id);
        // Uses the same name bookkeeping as registerSerializer, so the list covers every class
        // registered through either method.
        if (!this.registeredClassNames.contains(type.getName(), false)) {
            this.registeredClassNames.add(type.getName());
        }

    }

}
