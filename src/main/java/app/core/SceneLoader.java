/*
 * Loads scene savefiles from the project's scenes directory and turns them into stages. loadStage
 * is the entry point. It asks loadSavefile for the Kryo file first and, if that returns null and
 * fallback is allowed, for the JSON file. It then reuses a registered stage whose savefile has the
 * same name, or asks the project logic to create one. applySavefile fills a stage from a savefile
 * in a fixed order: saved actors as brushes, group parenting by UUID, components, joints, then
 * physics. In editor mode, loaded savefiles are kept in a static cache keyed by bare file name, so
 * repeated Kryo loads of a scene return the same object.
 */
package app.core;

import app.editor.ClippedFileType;
import app.editor.EDIT_MODE;
import app.editor.EditorConfig;
import app.editor.EditorState;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionJoint;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import app.actors.ActorGroup;
import app.actors.EditorActor;
import geometry.utils.PerfTimer;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.io.Input;

import java.util.List;

public final class SceneLoader
{
    // savefiles already loaded in editor mode, keyed by name without extension
    private static final transient ObjectMap<String, Savefile> savefileCache = new ObjectMap<>();

    /**
     * Reads `<bare name>.kryo` or `<bare name>.json` from the scenes directory, so any directory
     * or extension passed in is dropped; for example, "levels/intro.json" with useKryo true reads
     * "intro.kryo". A failed Kryo read returns null, while JSON read errors are not caught and
     * propagate to the caller. As a side effect, the geometry cache `<bare name>.kr_cache` is
     * handed to ClippedApp whenever that file exists.
     */
    public static Savefile loadSavefile(String fileName, boolean useKryo)
    {
        Savefile savefile = null;
        FileHandle file = new FileHandle(fileName);
        String justName = file.nameWithoutExtension();
        if (fileName != null)
        {
            if (useKryo)
            {
                fileName = justName + ".kryo";
            }
            else
            {
                fileName = justName + ".json";
            }

        }

        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "-----------------------------------");
        }
        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "-----------------------------------");
        }

        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "-----------Loading scene-----------");
        }
        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "-----------" + fileName);
        }

        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "-----------------------------------");
        }

        // The cache is consulted only for Kryo loads in editor mode and never for names containing
        // "prefab", so prefab scenes are always read from disk.
        if (useKryo && ClippedApp.instance.editorMode && !fileName.contains("prefab"))
        {
            // reuse an already loaded savefile
            if (savefileCache.containsKey(justName))
            {
                savefile = savefileCache.get(justName);
            }
        }
        if (savefile == null)
        {
            if (useKryo)
            {
                FileHandle sceneFile = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(fileName);
                // applySavefile later adds the time elapsed since this mark to the undo history's
                // deserialize time; a savefile served from the cache sets no new mark.
                PerfTimer.mark("deserialize save time");
                try (Input input = new Input(sceneFile.read()))
                {
                    savefile = GameApp.instance.loader.readObject(input, Savefile.class);
                }
                catch (Exception e)
                {
                    // Outside editor mode the failure is printed and optionally shown to the user,
                    // but in editor mode it is silent. In both cases savefile stays null, which is
                    // what lets loadStage fall back to JSON.
                    if (!ClippedApp.instance.editorMode)
                    {
                        e.printStackTrace();
                        if (ClippedApp.warnIfNotLoaded)
                        {
                            StageEditor.instance.showSystemMessage("aProblem with kryo! Falling back to json.\nCHECK LEVEL\n\n" +
                                                                   e.getLocalizedMessage());
                        }
                    }
                }
            }
            else
            {
                FileHandle file2 = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(fileName);
                savefile = ClippedApp.instance.gson.fromJson(file2.readString(), Savefile.class);
            }
        }

        // Savefiles from either format are stored under the bare name, so a JSON load in editor
        // mode also serves later Kryo requests for the same scene.
        if (ClippedApp.instance.editorMode && savefile != null)
        {
            savefileCache.put(justName, savefile);
        }

        // LOAD CACHE

        FileHandle cache = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(justName + ".kr_cache");
        // The geometry cache is read whenever the file exists, even if savefile is null. A cache
        // that cannot be read is skipped like a missing one.
        if (cache.exists())
        {
            try (Input input = new Input(cache.read()))
            {
                ClippedApp.cacheGeometry(GameApp.instance.loader.readObject(input, SavefileCacheData.class));
                System.out.println("CACHE LOADED:"+cache);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        } else {
            System.out.println("CACHE NOT FOUND"+cache);
        }

        return savefile;
    }

    /**
     * A null savefile throws in editor mode but only shows a message and returns otherwise. The
     * savefile is attached to the stage before anything is loaded, so stage.savefile is set even
     * if a later step fails. loadStage compares that savefile's filename to find a stage to reuse.
     */
    public static void applySavefile(Savefile savefile, SimulationStage stage)
    {
        if (ClippedApp.instance.editorMode)
        {
            if (savefile == null)
            {
                if (ProjectManager.isProjectEditable())
                {
                    Gdx.app.error("STAGE", "applyFromFile() SaveFile is null, was file loaded properly ? ");
                }
                throw new GdxRuntimeException("savefile cannot be null");
            }
        }
        else
        {
            if (savefile == null)
            {
                StageEditor.instance.showSystemMessage("cannot apply from file, stageLoader");
                return;
            }
        }

        stage.savefile = savefile;

        EditorState.undoHistory.deserializeTime += PerfTimer.elapsedSince("deserialize save time");
        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("STAGE", "applyFromFile()");
        }

    	/*
    	 * -------------------------------------------------------
    	 * -------------------------------------------------------
    	 * - ------------ LOAD CURRENT FILE -------------	
    	 * -------------------------------------------------------
    	 * -------------------------------------------------------
    	 */

        PerfTimer.start("processing");
        PerfTimer.start("loadCurrentFile, TODO , new StageSimulation");

        EDIT_MODE caller = EditorState.getEditMode();
        // Saved actors are created through the brush loading path, so the edit mode is forced to
        // BRUSH for the loop and the caller's mode is restored afterwards.
        EditorState.setEditMode(EDIT_MODE.BRUSH);


        for (ExplosionSaveable save : savefile.mExplosions)
        {
            // Each entry takes the current value of a static counter, which keeps rising across
            // loads and is not reset here; for example, with the counter at 5 and three entries,
            // they get 5, 6 and 7 and the counter ends at 8.
            save.unusedIndexInLevelLoader = ExplosionSaveable.counstructorDynamicLaunchCount;
            stage.loadBrush(save, null);
            ExplosionSaveable.counstructorDynamicLaunchCount++;
        }

        // Older savefiles may lack this entry, so one is created with the fixed UUID
        // "ActorWaterElements" before anything reads it.
        if (savefile.mDataActorWaterElements == null)
        {
            // make sure the water elements entry exists
            savefile.mDataActorWaterElements = new ExplosionSaveable();
            savefile.mDataActorWaterElements.actorUUID = "ActorWaterElements";
        }
        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Editor", "DONE Loading (actors size: " + savefile.mExplosions.size() + ")");
        }

        EditorState.setEditMode(caller);


        if (SimulationStage.getStageController() != null)
        {
            SimulationStage.getStageController().setEnabled(true);
        }
        // Parenting is rebuilt from saved UUIDs by matching each actor's parent UUID,
        // case-insensitively, against every loaded actor's UUID. This is quadratic in actor count.
        // Only an ActorGroup other than the actor itself can become the parent. Actors without
        // save data or without a parent UUID are left where they are.
        Array<EditorActor> lastLoadedActors = new Array<>(stage.actors);
        Array<EditorActor> copy = new Array<>(stage.actors);
        copy.reverse();
        for (EditorActor actor : copy)
        {
            if (actor.saveData == null)
            {
                continue;
            }
            if (actor.saveData.mComponentMain.actorParentUUID == null)
            {
                continue;
            }
            if (actor.saveData.mComponentMain.actorParentUUID == null)
            {
                continue;
            }
            for (EditorActor actor1 : lastLoadedActors)
            {
                if (actor1.saveData == null)
                {
                    continue;
                }
                if (actor1.saveData.actorUUID == null)
                {
                    continue;
                }
                if (actor1.saveData.actorUUID.equalsIgnoreCase(actor.saveData.mComponentMain.actorParentUUID))
                {

                    if (actor1 instanceof ActorGroup && actor1 != actor)
                    {
                        ((ActorGroup) actor1).addActor(actor);
                    }

                }
            }
        }

    	/*
    	 * --------------------------------------------
    	 * re-parent actors loaded from prefabs
    	 * --------------------------------------------
    	 */
        for (EditorActor actor : copy)
        {
            // A prefab-loaded group whose parent UUID equals its prefab owner's UUID is moved into
            // the owner's parent. Any exception, such as a missing owner or owner parent, is
            // swallowed and leaves the actor unchanged.
            if (actor.saveData.loadedFromPrefab)
            {
                try
                {
                    if (actor instanceof ActorGroup)
                    {
                        if (actor.saveData.mComponentMain.actorParentUUID
                                .equalsIgnoreCase
                                        (actor.saveData.actorPrefabOwner.saveData.actorUUID))
                        {
                            actor.saveData.actorPrefabOwner.getParent().addActor(actor);
                        }

                    }

                }
                catch (Exception e)
                {
                    if (ProjectManager.isProjectEditable())
                    {
                    }
                }
            }
        }

        // register actors without a parent
        lastLoadedActors = new Array<>(stage.actors);
        // After re-parenting, only top-level actors are announced to the stage; children already
        // sit inside their groups.
        for (EditorActor a : stage.actors)
        {
            if (a.getParent() == null)
            {
                stage.onActorAdded(a);
            }

        }

        //loop were we load data
        for (EditorActor a : stage.actors)
        {
            // Each actor's components are loaded with the brush looked up by its saved brush key.
            // The list is then emptied, so stage.actors serves only this loading pass.
            a.saveData.loadComponents(a, stage, true, stage.getBrushRegistry().get(a.saveData.mBrushKey), null);
        }
        stage.actors.clear();

        // Joints already defined on the stage are loaded before the savefile's own joints.
        for (DefinitionJoint j : stage.jointDefinitions)
        {
            j.onLoad(stage);
        }
        // The deep copy is made unconditionally but is used only in editor mode. In editor mode,
        // changes to the loaded joints therefore do not reach the savefile's own list.
        List<DefinitionJoint> copyJoints = ClippedApp.instance.loader.copy(savefile.mDefinedJoints);

        // editor mode loads a deep copy of the joint definitions
        List<DefinitionJoint> list = !ClippedApp.instance.editorMode ? savefile.mDefinedJoints : copyJoints;
        for (DefinitionJoint j : list)
        {
            // A joint whose two bodies are missing or equal is skipped; the message is shown only
            // when load warnings are enabled.
            if (j.mActorBodyA == null
                    || j.mActorBodyB == null
                    || j.mActorBodyA.equals(j.mActorBodyB))
            {
                if (ClippedApp.warnIfNotLoaded)
                {
                    StageEditor.instance.showSystemMessage("Cannot load joint :" + j.name + "\n" +
                                                           "bodies arent set or are equal");
                }
            }
            else
            {
                j.onLoad(stage);
            }
        }
        // Physics simulation is switched on only after actors, components and joints are all in
        // place.
        stage.physicsSimulator.simulating = true;

        PerfTimer.start("onStartLevel");

        PerfTimer.stop();
        SimulationStage.onLoadEditor();
        // The savefile gets its completion callback last, after the editor hook, with the stage
        // fully built.
        savefile.onLoadCompleteSceneFile(stage);
    }

    /**
     * The name is reduced to a lower-case bare name with ".kryo"; for example, "Levels/Intro.json"
     * becomes "intro.kryo". If that file already exists, an error is shown and nothing is written.
     * Otherwise the session save counter is increased, an empty savefile named "intro" is saved,
     * and it is loaded through loadStage with JSON fallback.
     */
    public static void createSavefile(String as)
    {

        as = new FileHandle(as).nameWithoutExtension() + ".kryo";
        as = as.toLowerCase();


        if (ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(as).exists())
        {
            StageEditor.instance.showError("File already exists!");
        }
        else
        {
            EditorConfig.getInstance().session.saveCounter++;
            Savefile savefile = new Savefile();
            savefile.filename = new FileHandle(as).nameWithoutExtension();


            savefile.saveToFile(null);

            loadStage(as, true);
        }
    }


    /**
     * Returns the stage for the scene. If no savefile can be loaded, editor mode throws a
     * NullPointerException and other modes show a message and return null. A new stage is created
     * by the current project's logic, set as the scene outside editor mode, and registered. An
     * existing stage is reset with the fresh savefile, and outside editor mode the scene is added
     * to the recent list.
     */
    public static SimulationStage loadStage(String fileNameString, boolean jsonFallback)
    {
        SimulationStage stage = null;
        FileHandle file = new FileHandle(fileNameString);

        String justFileName = file.nameWithoutExtension();

        if (ProjectManager.isProjectEditable())
        {
            Gdx.app.log("Loader", "trying from kryo");
        }
        Savefile savefile = loadSavefile(justFileName, true);
        if (savefile == null)
        {
            if (ProjectManager.isProjectEditable())
            {
                Gdx.app.log("Loader", "failed from kryo");
            }

            if (jsonFallback)
            {
                if (ProjectManager.isProjectEditable())
                {
                    Gdx.app.log("Loader", "trying json, kryo failed");
                }
                if (!ClippedApp.instance.editorMode)
                {
                    if (ClippedApp.warnIfNotLoaded)
                    {
                        if (StageEditor.instance != null)
                        {
                            StageEditor.instance.showError("kryo failed, falling back to JSON");
                        }

                    }
                }
                // The JSON attempt runs only when the Kryo result is null and the caller allows
                // fallback.
                savefile = loadSavefile(justFileName, false);
            }

            if (savefile == null)
            {
                if (ProjectManager.isProjectEditable())
                {
                    Gdx.app.log("Loader", "failed to load file");
                }

                if (ClippedApp.instance.editorMode)
                {
                    throw new NullPointerException("save intance is null");
                }
                else
                {
                    StageEditor.instance.showSystemMessage("cannot load file:" + justFileName);
                }
                return stage;
            }
            else
            {
                if (ProjectManager.isProjectEditable())
                {
                    Gdx.app.log("Loader", "success - saveInstanceLoaded");
                }
            }

        }
        else
        {
            if (ProjectManager.isProjectEditable())
            {
                Gdx.app.log("Loader", "...success from kryo with 0 retries");
            }
        }

        // The loop does not stop at the first match, so if several stages share the name ignoring
        // case, the last one registered is reused.
        for (SimulationStage s : GameApp.instance.stages.stages)
        {

            if (s.savefile.filename.equalsIgnoreCase(justFileName))
            {
                stage = s;
            }
        }

        if (stage == null)
        {
            stage = ProjectManager.getCurrentProject().getLogic().createStage(savefile);

            if (!GameApp.instance.editorMode)
            {
                StageEditor.instance.setScene(stage);
            }

            GameApp.instance.stages.addStage(stage);

        }
        else
        {
            stage.resetSimulation(savefile);
            if (!ClippedApp.instance.editorMode)
            {
                EditorState.addRecent();
            }
        }

        return stage;
    }
}
