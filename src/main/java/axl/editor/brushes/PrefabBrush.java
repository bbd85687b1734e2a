/*
 * Places a prefab. It creates a DefaultSizeActor for the saveable, then loads copies of a named
 * actor and its direct children from a prefab scene into the stage, parented under that actor, and
 * copies the scene's joints. Identifiers from the scene are made unique per placement by prefixing
 * them with the placed saveable's actorUIDI and two dashes, and child names get a running counter.
 * Placement is refused inside a prefab scene, both by isPlaceable and by an early null return in
 * createActor.
 */
package axl.editor.brushes;

import app.actors.DefaultSizeActor;
import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionPrefabSource;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

public final class PrefabBrush extends _BrushItem
{
    /**
     * Static, so shared by every instance. It is incremented on each createActor call, including
     * the early return, and embedded in generated names to tell placements apart.
     */
    private static int prefabCounter = 0;

    public PrefabBrush()
    {
        super(true);
        initShape();
    }

    @Override
    public EditorActor createActor(float screenX, float screenY, SimulationStage stage, ExplosionSaveable brushSaveable, boolean inBrushPreview)
    {

        prefabCounter++;
        EditorActor mPrefabActor = null;

        /* dont load prefab, that has been loaded
        * from prefab scene file*/
        if (stage.savefile.isPrefab()) return mPrefabActor;


        // A saveable without a prefab source takes the scene file and actor name currently
        // selected in the brush panel; one that already has a source keeps it.
        if (brushSaveable.mDefinitionPrefabSource == null)
        {
            brushSaveable.mDefinitionPrefabSource = new DefinitionPrefabSource();
            brushSaveable.mDefinitionPrefabSource.prefabSceneFileName = SimulationStage.getStageController().brushPanel.prefabSelect.getSelected();
            brushSaveable.mDefinitionPrefabSource.prefabActorName = SimulationStage.getStageController().brushPanel.actorSelect.getSelected();
        }

        mPrefabActor = new DefaultSizeActor(brushSaveable);
        mPrefabActor.setRotation2(0);

        Savefile savefile = null;
        try
        {
            // The work is done on the loader's copy of the stored scene. Any exception here, or a
            // null copy, ends in the GdxRuntimeException below.
            savefile = ProjectManager.currentProject.prefabs.get(brushSaveable.mDefinitionPrefabSource.prefabSceneFileName);
            savefile = GameApp.instance.loader.copy(savefile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            savefile = null;
        }

        if (savefile == null)
        {
            throw new GdxRuntimeException("prefab scene copy is null ");
        }


        if (ProjectManager.isProjectEditable())
        {
            System.out.println("prefab:" + brushSaveable);
        }

        ArrayList<ExplosionSaveable> mChildSaveList = new ArrayList<>();
        ExplosionSaveable mPrefabSaveable = null;

        int i = 0;
        ExplosionSaveable tmpChild = null;


        ArrayList<ExplosionSaveable> tmpChildList = null;
        // Every entry whose name matches prefabActorName, ignoring case, is loaded. The index i is
        // not reset between matches.
        for (ExplosionSaveable mAsaveables : savefile.mExplosions)
        {
            if (mAsaveables != null && brushSaveable != null
                    && brushSaveable.mDefinitionPrefabSource != null)
                if (mAsaveables.name != null && mAsaveables.name.equalsIgnoreCase(brushSaveable.mDefinitionPrefabSource.prefabActorName))
                {

                    // The matched actor is loaded from a copy, takes the placed saveable's zIndex
                    // and records the new actor as its prefab owner.
                    mPrefabSaveable = GameApp.instance.loader.copy(mAsaveables);
                    mPrefabSaveable.zIndex = brushSaveable.zIndex;

                    mPrefabSaveable.loadedFromPrefab = true;

                    mPrefabSaveable.actorPrefabOwner = mPrefabActor;

                    // Example: with actorUIDI "A", the id "p" becomes "A--p". The scene entry is
                    // renamed the same way below, so its children can be matched against it. The
                    // copy is then parented to the placed actor instead of its parent in the
                    // scene.
                    mPrefabSaveable.actorUUID = brushSaveable.actorUIDI + "--" + mPrefabSaveable.actorUUID;
                    if (mAsaveables.mComponentMain.actorParentUUID != null)
                        mAsaveables.mComponentMain.actorParentUUID = brushSaveable.actorUIDI + "--" + mAsaveables.mComponentMain.actorParentUUID;

                    mAsaveables.actorUUID = brushSaveable.actorUIDI + "--" + mAsaveables.actorUUID;

                    mPrefabSaveable.mComponentMain.actorParentUUID = mPrefabActor.saveData.actorUUID;


                    // A fresh copy of the whole scene list is prefixed so that every child's
                    // parent reference uses the same scheme. This copy is taken after the matched
                    // entry was renamed above.
                    tmpChildList = (ArrayList<ExplosionSaveable>) GameApp.instance.loader.copy(savefile.mExplosions);
                    for (ExplosionSaveable es : tmpChildList)
                    {
                        es.orgTmpName = es.name;
                        // With prefabCounter 2, "wheel" at index 0 becomes "wheel:2:0". The
                        // earlier name and parent are kept in orgTmpName and actorParentUUID_tmp.
                        es.name = es.name  + ":" +prefabCounter+":" + i;
                        es.actorUUID = brushSaveable.actorUIDI + "--" + es.actorUUID;

                        if (es.mComponentMain.actorParentUUID != null)
                        {
                            es.actorParentUUID_tmp = "" + es.mComponentMain.actorParentUUID;
                            es.mComponentMain.actorParentUUID = brushSaveable.actorUIDI + "--" + es.mComponentMain.actorParentUUID;

                        }
                        i++;
                    }


                    // Direct children are the entries whose prefixed parent equals the matched
                    // entry's prefixed id; a child with parent "p" now reads "A--p" and matches.
                    // Each child is copied, marked as from the prefab and loaded with the scene as
                    // context.
                    for (ExplosionSaveable tmpCAbleTest : tmpChildList)
                    {
                        if (tmpCAbleTest.mComponentMain.actorParentUUID != null)
                        if (tmpCAbleTest.mComponentMain.actorParentUUID.equalsIgnoreCase(mAsaveables.actorUUID))
                        {
                            mAsaveables.childCountTmp++;

                            tmpChild = GameApp.instance.loader.copy(tmpCAbleTest);

                            tmpChild.loadedFromPrefab = true;
                            tmpChild.actorPrefabOwner = mPrefabActor;

                            stage.loadBrush(tmpChild, savefile);
                        }
                    }


                    // The display name shows the counter and child count, e.g. "[P:2]car t=3". The
                    // position comes from the placed saveable's transform.
                    mPrefabSaveable.name = "[P:" + prefabCounter + "]" + mPrefabSaveable.name+" t="+ mAsaveables.childCountTmp;
                    mPrefabSaveable.mComponentMain.transform.x = brushSaveable.mComponentMain.transform.x;
                    mPrefabSaveable.mComponentMain.transform.y = brushSaveable.mComponentMain.transform.y;

                    stage.loadBrush(mPrefabSaveable, null);
                }
        }

       /* copy joint definitions from loaded savefile;
        it needs unique uuid suffix, same as actor*/
        if (savefile != null)
            for (DefinitionJoint bodyJoint : savefile.mDefinedJoints)
            {
                // Joint body references get the same prefix as the actors, so with actorUIDI "A" a
                // joint on "p" names "A--p". This runs for every joint even when no entry matched.
                DefinitionJoint joint2 = ClippedApp.instance.loader.copy(bodyJoint);
                joint2.mActorBodyA.actorUID = brushSaveable.actorUIDI + "--" + joint2.mActorBodyA.getActorUID();
                joint2.mActorBodyB.actorUID = brushSaveable.actorUIDI + "--" + joint2.mActorBodyB.getActorUID();
                joint2.markAsPrefab = true;
                stage.jointDefinitions.add(joint2);
            }


        return mPrefabActor;
    }


    @Override
    public void draw(float px, float py, ShapeRenderer shapeRenderer, SimulationStage stage)
    {
        super.draw(px, py, shapeRenderer, stage);
    }

    @Override
    public void activate(SimulationStage simulationStage)
    {
        super.activate(simulationStage);
        // Restarts the numbering used in names each time the brush is activated.
        prefabCounter = 0;
    }

    @Override
    public float[] getShape()
    {
        return null;
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public boolean isPlaceable(SimulationStage simulationStage)
    {
        // Mirrors the early null return in createActor, so nothing is placed into a prefab scene.
        if (simulationStage.savefile.isPrefab()) return false;
        return super.isPlaceable(simulationStage);
    }

    @Override
    public String toString()
    {
        return "Actor Prefab";
    }
}
