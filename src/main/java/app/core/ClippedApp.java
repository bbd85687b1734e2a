/*
 * Runs the libGDX application lifecycle. create builds the viewport, sets up input and, when
 * editorMode is set, reads the project from a bundled binary file. After that, render polls the
 * asset manager every frame. While the created flag is set and loading is unfinished, render shows
 * a loader animation and a progress bar. When loading finishes, loadProjectAssets binds textures,
 * skeletons, particles and shape regions, clears created, rebuilds input and queues the autostart
 * scenario. Static maps keep geometry caches copied from save-file data, looked up by integer id
 * or uuid string.
 */
package app.core;

import game.components.RenderableComponent;
import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.io.MaterialOwner;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionProject;
import app.editor.io.ProjectBuildMode;
import app.editor.io.SaveFileCacheDataMeshOutline;
import app.editor.io.SavefileCacheData;
import app.editor.io.pshInfo;
import axl.editor.terrain.CutLayer;
import axl.editor.terrain.CutOutline;
import axl.managers.ParticleManager;
import axl.managers.SoundManager;
import app.render.PolygonRegion;
import app.spine.SpineAnimation;
import axl.stages.ScenarioOverlay;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import axl.stages.StageManager;
import geometry.utils.ScreenshotSaver;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.esotericsoftware.spine.SkeletonData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class ClippedApp extends GameApp
{
    public static boolean loggingEnabled=false;
    public static boolean initialized2=false;
    public static boolean exported=false;
    public static boolean cameraFollowEnabled=true;
    public static boolean inputDisabled=false;
    public static boolean showErrorDialogs=false;

    public static transient HashMap<Integer,float[]> triangulatedGeometry=new HashMap<>();
    public static transient HashMap<Integer,SaveFileCacheDataMeshOutline> cachedMeshes=new HashMap<>();//iid : mesh data

    /**
     * Returns null when no outline is cached for the id, because HashMap.get yields null for an
     * absent key.
     */
    public static SaveFileCacheDataMeshOutline getCachedMesh(int iid)
    {
        return cachedMeshes.get(iid);
    }
    public static transient HashMap<Integer,float[]> originalGeometry=new HashMap<>();
    /**
     * Copies the four maps of a save-file cache into the static caches with put. An id already
     * present is overwritten, and ids missing from find keep whatever an earlier call stored. An
     * empty find leaves every cache unchanged.
     */
    public static void cacheGeometry(SavefileCacheData find)
    {
        for(int iid:find.geometryIntFloatsKeyToTriangulatedIntMap.keySet())
        {
            float[] triangulatedVerts=find.geometryIntFloatsKeyToTriangulatedIntMap.get(iid);
            triangulatedGeometry.put(iid,triangulatedVerts);
        }

        for(int iid:find.geometryIntFloatsKeyToCachedMesh.keySet())
        {
            SaveFileCacheDataMeshOutline outline=find.geometryIntFloatsKeyToCachedMesh.get(iid);
            cachedMeshes.put(iid,outline);
        }

        for(int iid:find.geometryIntFloatsKeyToOriginalGemetry.keySet())
        {
            float[] triangulatedVerts=find.geometryIntFloatsKeyToOriginalGemetry.get(iid);
            originalGeometry.put(iid,triangulatedVerts);
        }

        // The string-keyed map goes into uuidGeometry. That field is declared further down, but as
        // a static field it is initialised before this method can run.
        for(String uid:find.uuidStringToFloat.keySet())
        {
            float[] triangulatedVerts=find.uuidStringToFloat.get(uid);
            uuidGeometry.put(uid,triangulatedVerts);
        }
    }


    /**
     * Sets the global libGDX log level from initialization state and build mode, and logs the tag
     * whenever logging is switched on.
     */
    public static void configureLogging(String tag)
    {
        if (!initialized)
        {
            // Before initialization, only a loaded project in DEVELOPMENT mode enables debug
            // logging. With no project, or any other build mode, logging is silenced completely.
            if ((ProjectManager.currentProject!=null) && (ProjectManager.currentProject.mProjectBuildMode==ProjectBuildMode.DEVELOPMENT))
            {
                Gdx.app.setLogLevel(Application.LOG_DEBUG);
                Gdx.app.log("CLIP.2D",tag);
            }else
            {
                Gdx.app.setLogLevel(Application.LOG_NONE);
            }
        }else
        {
            // Once initialized, debug logging is always forced on, whatever the build mode.
            Gdx.app.setLogLevel(Application.LOG_DEBUG);
            Gdx.app.log("COMMANDLINE",tag);
        }
    }

    /**
     * Launches an external program on a file and blocks until it exits. This happens only when
     * editorMode is false; otherwise the call does nothing.
     */
    public static void openInExternalTool(String location,FileHandle handle)
    {
        if (!GameApp.instance.editorMode)
        {
            try
            {
                String[] toks=new String[2];
                toks[0]=location;
                // Forward slashes become backslashes, so "data/tex/a.png" is passed as
                // "data\tex\a.png". An empty third argument follows it.
                toks[1]=handle.path().replace("/","\\");
                System.out.println(toks[1]);
                ProcessBuilder builder=new ProcessBuilder(toks[0],toks[1],"");

                Process proc=builder.start();
                InputStream inputStream=proc.getInputStream();
                InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
                BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
                String line;
                // The tool's standard output is echoed line by line. The loop ends only when the
                // process closes that stream, so the calling thread is held for the tool's whole
                // run.
                while((line=bufferedReader.readLine())!=null)
                {
                    System.out.println(line);
                }
                bufferedReader.close();
                proc.getOutputStream().close();
                proc.getErrorStream().close();
                proc.waitFor();
            }catch(IOException e)
            {
                e.printStackTrace();
            }catch(InterruptedException e)
            {
                // Restores the interrupt flag so code further up the call stack can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * cache for primary key binding (uuid)
     */
    public  static transient HashMap<String,float[]> uuidGeometry=new HashMap<>();
    /**
     * Returns null for a uuid that cacheGeometry never stored.
     */
    public static float[] getUuidGeometry(String uuid){return uuidGeometry.get(uuid);}


    /**
     * Copies editorMode into EditorState.hideDebug and marks this subclass as constructed through
     * the static initialized2 flag.
     */
    public ClippedApp(boolean editorMode)
    {
        super(editorMode);
        EditorState.hideDebug = editorMode;
        initialized2=true;
    }
    /**
     * Created lazily by render while assets load. The LoaderAnimationListener switches its tracks,
     * and dispose drops it.
     */
    SpineAnimation loaderAnimation;
    public Viewport viewport;
    String renderCallLabel="RENDERCALL";


    /**
     * Called from render once the asset manager reports that everything is loaded while created is
     * set. It binds loaded resources to project data, then clears created so that render takes the
     * normal path from the next frame on.
     */
    private void loadProjectAssets()
    {
        if (editorMode)
        {
            /*clear texture instances*/
            for(MaterialOwner ref:ProjectManager.currentProject.mMaterialsTyped)
            {
                // Drops cached texture instances only for materials that have a filename and an
                // instance, so they bind again to freshly loaded textures.
                if (ref.getTexture()!=null && ref.getTexture().getFilename()!=null && ref.getTexture().getTextureInstance()!=null)
                {
                    ref.getTexture().setTextureInstance(null);
                }
            }
            /*init texture references*/
            DefinitionMaterial _materialRecInstance =new DefinitionMaterial();
            // The atlas name is "game-atlasID" with export_texture0 appended. For example, a value
            // of 3 resolves to atlas/game-atlasID3.atlas under the textures directory.
            String project_atlas_name="game-atlasID"+ProjectManager.currentProject.export_texture0;
            FileHandle _GetterFileHandle=ProjectManager.getTypeDirectory(ClippedFileType.textures);
            FileHandle atlasFile=_GetterFileHandle.child("/atlas/"+project_atlas_name+".atlas");
            TextureAtlas atlas= assets.get(atlasFile.path(),TextureAtlas.class);
            AtlasRegion region=atlas.findRegion(EditorState.defaultMaterial);
            _materialRecInstance.getTexture().setTextureInstance(region.getTexture());
            _materialRecInstance.setUUID(EditorState.defaultMaterial);
            // The default material is registered both with and without ".png", so lookups by bare
            // name and by file name find the same instance.
            DefinitionProject.mMaterialInstances.put(EditorState.defaultMaterial, _materialRecInstance);
            DefinitionProject.mMaterialInstances.put(EditorState.defaultMaterial+".png", _materialRecInstance);

            /* load the skeletons at app level */
            for(String spineExportedFile:ProjectManager.getCurrentProject().export_spines)
            {
                FileHandle _GetterFileHandle2=ProjectManager.getTypeDirectory(ClippedFileType.spine);
                FileHandle spineFile=_GetterFileHandle2.child(spineExportedFile);
                SkeletonData data= assets.get(spineFile.path(), SkeletonData.class);
                // Each skeleton is registered under its file name without extension, so
                // "hero.json" becomes "hero".
                auxiliaryResource.registerData(new FileHandle(spineExportedFile).nameWithoutExtension(),data);
            }
            for(Object fnt:ProjectManager.getCurrentProject().export_fonts)
            {
            }
        }
        else
        {
            ParticleManager.normalizeEmitterNames();
        }
        /*init particle references*/
        ParticleManager.reloadEffects();


        /*build materials and store in assets*/
        for(pshInfo psh: GameApp.instance.assets.shapeInfos)
        {
            // The loader's copy of each shape info is used, so the entry in assets.shapeInfos is
            // not touched.
            pshInfo copy=GameApp.instance.loader.copy(psh);
            // Any filename containing "sampler." is skipped, so it gets no PolygonRegion and no
            // atlasNames entry.
            if (!copy.filename.contains("sampler."))//skip special samplers, e.g sampler0.png
            {
                PolygonRegion region=new PolygonRegion(copy);
                FileHandle fileHandle2=ProjectManager.getTypeDirectory(ClippedFileType.textures).child(copy.filename+".png");
                AtlasRegion ar2= GameApp.instance.assets.getRegion(fileHandle2.path(),null);
                // If the region is not found, diagnostics are printed and the shape is left out of
                // atlasNames, so later lookups by that name find nothing.
                if (ar2==null)
                {
                    String dbg=GameApp.instance.assets.getDiagnostics();
                    System.out.println(dbg);
                    System.out.println("CANNOT FIND:"+copy.filename + " in asset manager,"+fileHandle2);
                }else
                {
                    assets.atlasNames.put(copy.filename,region);
                    region.setAtlasRegion(ar2);
                }
            }
        }
        if (ProjectManager.isProjectEditable())
        {
            createSkin();
        }
        if (editorMode)
        {
            if((ProjectManager.getCurrentProject().mProjectBuildMode==ProjectBuildMode.DEVELOPMENT) )
            {
                // The debug overlay exists only in editorMode with a DEVELOPMENT build, and
                // configure further down places it in front of other input.
                debugStage=new ScenarioOverlay(new ScreenViewport());
            }
        }
        // Clearing created stops render from calling this method again and starts normal frames.
        created=false;
        if (isProjectLoaded())
        {
            ProjectManager.getCurrentProject().getLogic().update();
            // auto-start
            if (ProjectManager.getCurrentProject().mScenarios.list.size()>0)
            {
                if (GameApp.instance.editorMode)
                {
                    // The autostart index must lie in the range from 0 to the scenario count. With
                    // 4 scenarios, indices 0 to 3 are queued, while -1 or 4 leave nothing queued.
                    if (ProjectManager.getCurrentProject().autostartScenarioIndex>=0 && ProjectManager.getCurrentProject().autostartScenarioIndex<ProjectManager.getCurrentProject().mScenarios.list.size())
                    {
                        StageManager.queueScenario(ProjectManager.getCurrentProject().mScenarios.list.get(ProjectManager.getCurrentProject().autostartScenarioIndex),true);
                    }
                }
            }
            // Input is rebuilt here because create ran configure before a project or debugStage
            // existed.
            configure();
        }
    }
    /**
     * Loads the project. With editorMode set, it deserializes the bundled binary. Otherwise it
     * opens the last workspace project named in the editor settings.
     */
    public final void loadProject()
    {
        Gdx.app.log("CLIP.2D","loadProject.purePlay = "+editorMode);
        if (editorMode)
        {
            String encodedFilename="app.bin";
            Gdx.app.log("CLIP.2D","encoded filename:"+encodedFilename);
            // Every platform branch resolves the same internal path.
            switch(Gdx.app.getType())
            {
                case Android:
                {
                    world.projectFile=Gdx.files.internal("data/clipped-data/"+encodedFilename);
                }break;
                case iOS:
                {
                    world.projectFile=Gdx.files.internal("data/clipped-data/"+encodedFilename);
                }break;
                case WebGL:
                {
                    world.projectFile=Gdx.files.internal("data/clipped-data/"+encodedFilename);
                }break;
                default:
                {
                    world.projectFile=Gdx.files.internal("data/clipped-data/"+encodedFilename);
                }break;
            }
            KryoRegistry reg=new KryoRegistry();
            System.out.println("projekt:=>>"+world.projectFile.path()+", exists:"+world.projectFile.exists()
                    +", kryo registers:"+GameApp.instance.loader.registeredClassNames.size);

            com.esotericsoftware.kryo.io.Input dataInputStream=new com.esotericsoftware.kryo.io.Input(world.projectFile.read());
            // Kryo reads the class tag and then the object. The stream must hold a
            // DefinitionProject or the cast throws.
            DefinitionProject p=(DefinitionProject) reg.readClassAndObject(dataInputStream);
            dataInputStream.close();
            System.out.println("done..."+p);

            // The project becomes current before onFinishedLoadingProjectFile runs, so that hook
            // can reach it through ProjectManager.
            ProjectManager.currentProject=p;
            p.onFinishedLoadingProjectFile();
        }else
        {
            // A workspace string of length 0 or 1 counts as unset, and nothing is loaded.
            if (EditorState.settings.lastWorkspace.length()>1)
            {
                FileHandle fileHandlePathToProject=EditorState.getFileHandle(EditorState.settings.lastWorkspace);
                FileHandle versionFile=fileHandlePathToProject.child(EditorState.settings.lastProjectName);
                String versionPath=versionFile.path();
                versionFile=new FileHandle(versionPath);
                // The extension is stripped before loading, so a project file "ws/level.proj" is
                // passed as "ws/level".
                FileHandle versionPathWithoutExtension=new FileHandle(versionFile.pathWithoutExtension());
                System.out.println("loadProject.fileHandle is:"+versionPathWithoutExtension);
                try
                {
                    world.loadProject(versionPathWithoutExtension);
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                    StageEditor.instance.showError("loadProject.FAILED:"+ex.getMessage());
                }
            }
        }
    }
    /**
     * Rebuilds the input chain from scratch. InputMultiplexer hands each event to its processors
     * in order until one returns true, so the order here sets priority.
     */
    @Override
    public final void configure()
    {
        if (inputMultiplexer==null)
        {
            inputMultiplexer=new InputMultiplexer();
        }
        inputMultiplexer.clear();
        if (!editorMode)
        {
            if (warnIfNotLoaded)
            {
                // The editor stage is first, so it can consume events before the key listener and
                // the simulation stages see them.
                inputMultiplexer.addProcessor(StageEditor.instance);
                inputMultiplexer.addProcessor(new EditorKeyListener());
                for(SimulationStage stage: stages.stages)
                {
                    inputMultiplexer.addProcessor(stage);
                }
            }else
            {
                inputMultiplexer.addProcessor(new EditorKeyListener());
                for(SimulationStage stage: stages.stages)
                {
                    inputMultiplexer.addProcessor(stage);
                }
            }
        }else
        {
            for(SimulationStage stage: stages.stages)
            {
                inputMultiplexer.addProcessor(stage);
            }
            // Reversing makes the last simulation stage receive input first.
            inputMultiplexer.getProcessors().reverse();
        }

        /*tool overlay input */
        if ((ProjectManager.currentProject!=null) && (ProjectManager.currentProject.mProjectBuildMode==ProjectBuildMode.DEVELOPMENT))
        {
            if (debugStage!=null)
            {
                // Both inserts go to index 0, so the gesture detector ends up first and debugStage
                // second.
                inputMultiplexer.getProcessors().insert(0,debugStage);
                inputMultiplexer.getProcessors().insert(0, new GestureDetector(new DebugGestureListener(this)));
            }
        }

        Gdx.input.setInputProcessor(inputMultiplexer);
        // Catches the Android back key so it reaches the processors instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        int index=0;
        // Logs each processor's position in the chain, only when editorMode is false.
        for(InputProcessor p:inputMultiplexer.getProcessors())
        {
            if (!GameApp.instance.editorMode)
            {
                Gdx.app.log("MULTIPLEXER","index "+index+", "+p.toString());
            }
            index++;
        }
    }
    /**
     * Loading bar colour. It is red until the loader animation fires an event, and then yellow.
     */
    boolean progressRed=true;
    @Override
    public final void create()
    {
        super.create();
        EditorState.initialize(this);
        GdxNativesLoader.load();

        if (!initialized)
        {
            viewport=new ScreenViewport();
            viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
            // warnIfNotLoaded is cleared on Android, on iOS and in editorMode. Only a desktop or
            // web run with editorMode false keeps it and builds the editor stage.
            if ((Gdx.app.getType()==Application.ApplicationType.Android)||(Gdx.app.getType()==Application.ApplicationType.iOS))
            {
                warnIfNotLoaded=false;
            }
            else
            {
                if (editorMode)
                {
                    warnIfNotLoaded=false;
                }
            }
            if (warnIfNotLoaded)
            {
                if (!editorMode)
                {
                    new StageEditor(viewport);
                    // Sizes the editor stage to the window and centres its camera.
                    StageEditor.instance.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
                }
            }
            if (!editorMode)
            {
                Gdx.app.setLogLevel(Application.LOG_DEBUG);
            }else
            {
                loggingEnabled=false;
                Gdx.app.setLogLevel(Application.LOG_NONE);
            }
            /**binds input to editor stuff if in development mode , else just the simulations !*/
            configure();

            if (editorMode)
            {
                loadProject();
            }

            // The stage manager becomes the active screen, so super.render later draws the
            // simulations.
            setScreen(stages);
        }
    }
    @Override
    public final void dispose()
    {
        super.dispose();
        EditorState.saveIni();
        loaderAnimation=null;
        Gdx.app.log("Clipped","Clipped.Dispose");
        if (!editorMode)
        {
            if(StageEditor.instance!=null)
            {
                StageEditor.instance.dispose();
            }
        }
        instance=null;
    }
    @Override
    public final void pause()
    {
        super.pause();
    }
    @Override
    public final void resume()
    {
        super.resume();
    }

    private ScenarioOverlay debugStage;
    @Override
    public final void render()
    {
        final float stepTime=0.25f;
        float delta=Gdx.graphics.getDeltaTime();
        // Frame time is capped at 0.25 s, so a 1.2 s stall advances the simulation by only 0.25 s.
        if (delta>stepTime)
        {
            delta=stepTime;
        }
        // Batch and render-call counters are reset so the stats overlay shows per-frame totals.
        spriteBatch.totalRenderCalls=0;
        renderState.totalRenderCalls=0;
        polygonBatch.totalRenderCalls=0;
        renderState.frameCalls=0;
        renderState.frameFlushes=0;
        RenderableComponent.renderCalls=0;
        if (Gdx.input.isKeyJustPressed(Keys.F10)&&GameApp.instance.editorMode)
        {
            ScreenshotSaver.saveScreenshot();
        }

        time+=delta;
        // The stats text is rebuilt about every half second rather than every frame, and only when
        // editorMode is false.
        if (time>0.5f)
        {
            if (!editorMode)
            {
                name = "" + Gdx.graphics.getFramesPerSecond()+"\n";
                for (SimulationStage stage : stages.stages)
                {
                    name += "gtest:" + stage.drawCount+" ,(Act "+stage.getRootGroup().getChildren().size+")"+",Body:"+stage.physicsSimulator.world.getBodyCount()+",C:"+stage.physicsSimulator.world.getContactCount()+",  joints:"+stage.physicsSimulator.world.getJointCount()+ "";
                    name+="\n";
                }
            }

            time=0;
        }
        GL20 gl=Gdx.graphics.getGL20();
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glClearColor(0, 0, 0, 1);
        // assets.update advances loading and returns true once everything queued has loaded.
        boolean assetPackLoaded=assets.update();
        if (created)
        {
            if ((assetPackLoaded))
            {
                loadProjectAssets();
            }
        }
        endBatchAndFlushAfter(renderState,spriteBatch);
        // Before loading completes and with the editor stage active, the background texture is
        // drawn at 60% brightness, stretched to the window size.
        if (!created)
        {
            if (warnIfNotLoaded)
            {
                if (backgroundTexture==null)
                {
                    throw new NullPointerException();
                }
                if (textureRegion==null)
                {
                    textureRegion=new TextureRegion(backgroundTexture);
                    textureRegion.setRegionHeight(Gdx.graphics.getHeight());
                    textureRegion.setRegionWidth(Gdx.graphics.getWidth());
                }
                spriteBatch.setProjectionMatrix(StageEditor.instance.getCamera().combined);
                spriteBatch.setColor(0.6f, 0.6f, 0.6f, 1);
                spriteBatch.begin();
                spriteBatch.draw(textureRegion,0,0);
                spriteBatch.end();
            }
        }
        // The normal path runs only after loadProjectAssets has cleared created and the asset pack
        // is loaded. Otherwise the loading screen is drawn.
        if ((!(created))&&(assetPackLoaded))
        {
            SoundManager.isMuted();
            super.render();
            auxiliaryResource.update(delta);
            auxiliaryResource.render(polygonBatch,skeletonRenderer);
        }
        else
        {
            if (active)
            {
                if (this.loaderAnimation==null)
                {
                    // The loader skeleton is created once. Its listener reacts to animation
                    // events, and track 0 starts the non-looping "a0".
                    loaderAnimation=new SpineAnimation(skeletonData,"loader");
                    loaderAnimation.animationState.addListener(new LoaderAnimationListener(this));
                    if (loaderAnimation!=null)
                    {
                        loaderAnimation.animationState.clearTracks();
                        loaderAnimation.animationState.setAnimation(0,"a0",false);
                    }
                }
                if (loaderAnimation!=null)
                {
                    loaderAnimation.update(delta);
                    float loaderY=65;
                    loaderAnimation.setPosition(0,loaderY);
                    endBatchAndFlushAfter(renderState,spriteBatch);
                    // The polygon batch uses the main viewport camera, so the loader is drawn 65
                    // units above the screen centre.
                    polygonBatch.setProjectionMatrix(((OrthographicCamera)(viewport.getCamera())).combined);
                    polygonBatch.begin();
                    loaderAnimation.draw(GameApp.instance.polygonBatch,GameApp.instance.skeletonRenderer);
                    polygonBatch.end();
                }
            }
            // loading progress bar
            float progress=assets.getProgress();
            viewport.getCamera().position.set(0,0,0);
            viewport.getCamera().update();
            shapeRenderer.setProjectionMatrix(((OrthographicCamera)(viewport.getCamera())).combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            if (progressRed)
            {
                shapeRenderer.setColor(1,0,0,1);
            }
            else
            {
                shapeRenderer.setColor(1,1,0,1);
            }
            // The bar is 400 units wide at full progress and starts at x = -200, so it is centred
            // on the camera. At 50% progress it spans x = -200 to 0.
            shapeRenderer.rect(-200,0,progress*400,2);
            shapeRenderer.end();
        }
        if(warnIfNotLoaded)
        {
            if (StageEditor.instance != null)
            {
                // The editor stage steps by at most 1/30 s, even when delta reaches the 0.25 s
                // cap.
                StageEditor.instance.act(Math.min(delta, 1 / 30.0f));
                if (EditorState.flagM)
                {
                    float H = StageEditor.instance.getHeight();
                    float X = 380;
                    // The help panel sits 500 units below the stage top. With H = 1080, Y = 580,
                    // and the 400 × 400 box spans 580 to 980.
                    float Y = (H - (400)) - 100;
                    float screenScreenDimensionsPlayground = 400;
                    endBatchAndFlushAfter(renderState,spriteBatch);
                    shapeRenderer.setProjectionMatrix(StageEditor.instance.getViewport().getCamera().combined);
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    shapeRenderer.setColor(0,0,0,0.6f);
                    shapeRenderer.rect(X,Y,screenScreenDimensionsPlayground,screenScreenDimensionsPlayground);
                    shapeRenderer.end();

                    spriteBatch.setProjectionMatrix(StageEditor.instance.getViewport().getCamera().combined);
                    beginBatchAndFlush(renderState,spriteBatch);
                    spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
                    spriteBatch.enableBlending();
                    defaultFont.setColor(1,1,1,0.5f);
                    String msg="(R)eset\n";
                    msg+="(H)Delete\n";
                    msg+="(SHIFT+SCROLL)Rotate\n";
                    msg+="(SCROLL)Zoom , SHIFT+D Duplicate\n";
                    msg+="(SHIFT+SCROLL)Rotate\n";
                    msg+="(CTRL+SCROLL)StretchXDelete\n";
                    msg+="(SHIFT+E)Editor\n";
                    msg+="(D)Debug [(F1) Box2D:"+EditorState.showPhysicsDebug+" , (F2) Tile Bounds:"+EditorState.showTerrainCells+"] (F3) Poly Vert:"+EditorState.showCollisionPolygons+"]\n";
                    msg+="(?)Vertices [+] Add    [-] Reduce    [*] Smooth \n";
                    if (StageEditor.instance.getScene() != null)
                        for (CutLayer layer : StageEditor.instance.getScene().cutLayers)
                            msg+="Layer setting : Cols("+layer.cols+") Rows("+layer.rows+")\n";
                    msg+="(batch)mSpriteBatch render calls: total = "+spriteBatch.totalRenderCalls+" (since last, "+spriteBatch.renderCalls+")\n";
                    msg+="(batch)mPolygonBatchOld render calls: total = "+renderState.totalRenderCalls+" (since last, "+renderState.renderCalls+")\n";
                    msg+="(batch)mPolygonBatch render calls: total = "+GameApp.instance.polygonBatch.totalRenderCalls+" (since last, "+GameApp.instance.polygonBatch.renderCalls+")\n";
                    msg+="DestructiblePolygon createdCount: = "+CutOutline.createdCount+",disposedCount:"+CutOutline.disposedCount+"\n";
                    msg+="PolygonRegionOld createdCount: = "+PolygonRegion.createdCount+",disposedCount:"+PolygonRegion.disposedCount+"\n";
                    msg+="Psh loaded :"+GameApp.instance.assets.shapeInfos.size+"\n";
                    if (StageEditor.instance.getScene() != null)
                    {
                        msg += "\nSTAGE\n";
                        OrthographicCamera c = (OrthographicCamera) StageEditor.instance.getScene().getCamera();
                        msg += "camera zoom:" + c.zoom + "\n";
                        msg+="DestructiblePolygonPool: peak="+StageEditor.instance.getScene().cutLayerSet.peak+" free="+StageEditor.instance.getScene().cutLayerSet.getFree()+", obtained="+StageEditor.instance.getScene().cutLayerSet.getObtained().size+"\n";
                    }
                    defaultFont.draw(spriteBatch,msg,400,StageEditor.instance.getHeight()-130);

                    /*refresh after editor render*/
                    spriteBatch.setProjectionMatrix(StageEditor.instance.getCamera().combined);
                    shapeRenderer.setProjectionMatrix(StageEditor.instance.getCamera().combined);
                }
                // The editor stage is drawn after the help panel, so it appears on top.
                StageEditor.instance.draw();
            }
        }
        if (GameApp.instance.editorMode)
        {
            if(ScenarioOverlay.autoRefresh)
            {
                // The stats strip is drawn only in editorMode with auto-refresh on and a
                // DEVELOPMENT build.
                if ((ProjectManager.currentProject!=null)&&(ProjectManager.currentProject.mProjectBuildMode==ProjectBuildMode.DEVELOPMENT))
                {
                    endBatchAndFlushAfter(renderState,spriteBatch);
                    ((OrthographicCamera)viewport.getCamera()).position.set(0,0,0);
                    ((OrthographicCamera)viewport.getCamera()).update();
                    int x=(int)viewport.getCamera().viewportWidth;
                    int y=(int)viewport.getCamera().viewportHeight;
                    shapeRenderer.setProjectionMatrix(((OrthographicCamera)(viewport.getCamera())).combined);
                    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    shapeRenderer.setColor(0, 0, 0, 0.5f);
                    // With the camera at the origin, the bottom-left corner is (-x/2, -y/2). For
                    // 1280 × 720 the strip spans x = -640 to 640 and y = -360 to -260, and the
                    // text sits at y = -320.
                    shapeRenderer.rect(-x/2,-y/2,x,100);
                    shapeRenderer.end();
                    spriteBatch.setProjectionMatrix(((OrthographicCamera)(viewport.getCamera())).combined);
                    spriteBatch.begin();
                    String msg="";
                    for(SimulationStage stage:GameApp.instance.stages.stages)
                    {
                        msg+=stage.savefile.filename+":"+GameApp.instance.describeStats(stage)+"\n";
                    }
                    defaultFont.draw(spriteBatch,msg,-x/2,40-y/2);
                    spriteBatch.end();
                }
            }
        }
        // The debug overlay is drawn last, so it covers every other layer, and only while
        // auto-refresh is on.
        if (debugStage!=null)
        {
            if (ScenarioOverlay.autoRefresh)
            {
                debugStage.act(delta);
                debugStage.draw();
            }
        }
    }
    @Override
    public final void resize(int width,int height)
    {
        super.resize(width,height);
        viewport.update(width,height,true);
        if (debugStage!=null)
        {
            debugStage.getViewport().update(width,height,true);
        }
        if (StageEditor.instance !=null)
        {
            StageEditor.instance.getViewport().update(width,height,true);
            if (textureRegion!=null)
            {
                textureRegion.setRegionWidth(width);
                textureRegion.setRegionHeight(height);
            }
        }
    }


}
