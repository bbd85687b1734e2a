/*
 * Sets up the Kryo instance used for project definitions. Every class that may appear in saved
 * data is registered here: most use the field-by-field default serializer, and four libGDX types
 * get their own. Ids are handed out in call order, so saved data reads back only through this same
 * sequence of register calls.
 */
package app.core;

import app.editor.ClippedFileType;
import app.editor.io.DefinitionActionsList;
import app.editor.io.DefinitionFileSourceBase;
import app.editor.io.DefinitionFileSourceSound;
import app.editor.io.DefinitionFileSourceTexture;
import app.editor.io.DefinitionGameEventActionListMap;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionMaterialNinePatch;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.DefinitionMaterialSound;
import app.editor.io.DefinitionPlatform;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioList;
import app.editor.io.DefinitionScenarioStageOptions;
import app.editor.io.DefinitionUUIDList;
import app.editor.io.ProjectBuildMode;
import app.editor.io._SharedDefinition;
import app.editor.io.pshInfo;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.serializers.FieldSerializer;

import java.util.ArrayList;
import java.util.HashMap;

public final class KryoRegistry extends Kryo {
    public KryoRegistry() {
        // Classes without a custom serializer are written field by field, so adding, removing or
        // renaming a field changes the saved layout.
        this.setDefaultSerializer(FieldSerializer.class);
        // Writing or reading a class that is not registered below fails, so every new saved type
        // needs its own register call.
        this.setRegistrationRequired(true);
        // An object reached twice is written twice and read back as two copies, and a cycle in the
        // object graph recurses without end.
        this.setReferences(false);
        // Inserting or reordering a call shifts every later id, so older saved data would read as
        // the wrong classes.
        this.register(ArrayList.class);
        this.register(DefinitionProject.class);
        this.register(DefinitionMaterial.class);
        this.register(DefinitionMaterialPhysics.class);
        this.register(DefinitionProjectWorldItem.class);
        this.register(DefinitionScenarioList.class);
        this.register(pshInfo.class);
        this.register(float[].class);
        this.register(Object[].class);
        this.register(DefinitionFileSourceTexture.class);
        // Enums are written by ordinal, so reordering their constants changes what saved values
        // read back as.
        this.register(Pixmap.Format.class);
        this.register(Texture.TextureFilter.class);
        this.register(Texture.TextureWrap.class);
        this.register(boolean[].class);

        this.register(DefinitionScenario.class);
        this.register(ScenarioLoadMode.class);
        this.register(ScenarioType.class);
        this.register(DefinitionScenarioStageOptions.class);
        this.register(Orientation.class);
        this.register(boolean[][].class);
        this.register(ObjectMap.class);
        this.register(DefinitionPlatform.class);
        this.register(ClippedFileType.class);
        // A class that is already registered keeps its first id, so this repeat call adds none;
        // the same holds for DefinitionPlatform below.
        this.register(DefinitionFileSourceTexture.class);
        this.register(DefinitionFileSourceSound.class);
        this.register(DefinitionFileSourceBase.class);
        this.register(HashMap.class);
        this.register(DefinitionProjectLevel.class);
        this.register(DefinitionMaterialInstance.class);
        this.register(DefinitionMaterialSound.class);
        this.register(DefinitionMaterialNinePatch.class);
        this.register(ProjectBuildMode.class);

        this.register(OrderedMap.class);
        this.register(_SharedDefinition.class);

        // These types get their own serializers, each built around this Kryo instance.
        this.register(Array.class, new ArraySerializer2(this));
        this.register(IntArray.class, new IntArraySerializer2(this));
        this.register(FloatArray.class, new FloatArraySerializer2(this));
        this.register(Color.class, new ColorSerializer2(this));

        this.register(DefinitionPlatform.class);

        this.register(Class.class);

        this.register(DefinitionUUIDList.class);
        this.register(DefinitionActionsList.class);
        this.register(DefinitionGameEventActionListMap.class);
    }

    /**
     * Only passes through to Kryo's own read of a class id followed by the object.
     */
    @Override
    public final Object readClassAndObject(Input input) {
        return super.readClassAndObject(input);
    }
}
