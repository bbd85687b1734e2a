/*
 * Holds the saved state of one editor actor: a main component, a list of definition components,
 * settings, an optional property holder and an identifier made from the savefile's UUID and a
 * per-save number. The seven-argument constructor or onLoad assigns the identifier. loadComponents
 * then loads the main component and each listed component, and afterwards runs post-load hooks on
 * those that loaded; dispose releases their handles. Components are looked up by exact class or by
 * UUID, and equality and hashing both rest on an index taken from a static constructor counter.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import game.components.ComponentGenerator;
import game.components.ComponentMain;
import app.core.ClippedApp;
import axl.editor.brushes._BrushItem;
import app.properties.PropertyHolder;
import axl.stages.SimulationStage;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ExplosionSaveable extends UUIDObject {
    /**
     * Shared by every instance; each run of the seven-argument constructor takes the current value
     * as its index and then increments it, so the first such object gets 0.
     */
    public static int counstructorDynamicLaunchCount = 0;
    public transient int unusedIndexInLevelLoader;
    public transient EditorActor actorPrefabOwner;
    public transient String actorParentUUID_tmp;
    public transient int childCountTmp;
    public int actorUIDI = 0;
    public String actorUUID;

    public String actorTAG = "undefined";
    public DefinitionActorCommon mDefinitionActorAcommon = null;

    public DefinitionPrefabSource mDefinitionPrefabSource = null;
    public DefinitionSoftBody mDefinitionSoftBody = null;

    public DefinitionPrefabSource mDefinitionPrefab = null;
    public DefinitionActorGroupSettings setg;
    public int zIndex = -1;
    public String name = "unnamed";
    public String mBrushKey = "player0";
    public transient boolean loadedFromPrefab = false;
    public ArrayList<DefinitionComponent> mComponents;
    public ComponentMain mComponentMain = new ComponentMain();
    public DefinitionActorSettings set = new DefinitionActorSettings();
    public transient String orgTmpName = "temp";
    public ExplosionSaveable(SimulationStage mSimulationStage){
        this(-1, 0f, 0f,null, null,null, mSimulationStage);
    }
    public ExplosionSaveable(final int index, final float x, final float y,final _BrushItem bi, final String mBrushKey, final float[] cached_points, SimulationStage mSimulationStage){
        // Field initializers run before this body, so mComponentMain already holds a default
        // ComponentMain here and the else branch sets its transform to (x, y, 0).
        if(mComponentMain==null){
            mComponentMain = new ComponentMain(x, y);
        }else{
            mComponentMain.transform.set(x,y,0f);
        }
        actorUUID = null;
        if(mComponents==null) mComponents = new ArrayList<>();
        assignLocalUID(mSimulationStage);
        // The brush key argument is stored only when a brush item is given, so the one-argument
        // constructor, which passes null, keeps the default "player0".
        if(bi!=null) this.mBrushKey = mBrushKey;
        // Index and zIndex both take the counter's value before the increment; the third
        // construction gives both 2.
        this.unusedIndexInLevelLoader = counstructorDynamicLaunchCount;
        this.zIndex = unusedIndexInLevelLoader;
        counstructorDynamicLaunchCount++;
    }
    public ExplosionSaveable() {
        if(mComponents==null) mComponents = new ArrayList<>();
    }
    private PropertyHolder properties;
    public void addComponent(DefinitionComponent component) {
        if(mComponents==null) mComponents = new ArrayList<>();
        mComponents.add(component);
    }
    public void assignLocalUID(SimulationStage mSimulationStage) {
        // Only runs while no identifier exists, so later calls from onLoad keep an assigned UUID.
        // It scans every explosion in the stage's savefile for the highest number: with 1 and 3
        // present the new number is 4, with an empty list it is 1, and the UUID joins the
        // savefile's UUID and the number with a dot.
        if(this.actorUUID==null) {
            int max = 0;
            Array<String> uuidCache = new Array<>();
            for(ExplosionSaveable bi : mSimulationStage.savefile.mExplosions){
                uuidCache.add(bi.actorUUID);
                max = Math.max(bi.actorUIDI, max);
            }
            actorUIDI = max + 1;
            this.actorUUID = mSimulationStage.savefile.getUUID()+"."+actorUIDI;
        }
    }
    public SavefileCacheData collectCache(Savefile savefile, SavefileCacheData cd){
        for(SavefileCacheCollector c : mComponents){
            // Each component's onCollectCache result is added to cd's running total; the same cd
            // object is returned, so totals build up across calls that pass it in again.
            cd.optimizedCountPerComponent += c.onCollectCache(savefile, cd);
            System.out.println("collectCache:"+c.getClass().getSimpleName()+", uuid:"+c);
        }
        return cd;
    }
    @Override
    public void dispose() {
        // After the superclass cleanup, releases handles on the main component and on each listed
        // component, then drops the prefab owner and clears the prefab flag.
        super.dispose();
        mComponentMain.releaseHandles();
        for (DefinitionComponent c : mComponents){
            c.releaseHandles();
        }

        actorPrefabOwner = null;
        loadedFromPrefab = false;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal means the same instance, or the exact same class with the same
        // unusedIndexInLevelLoader; hashCode uses only that index, so equal objects hash alike.
        if(obj==this){
            return true;
        }
        if(obj==null||obj.getClass()!=getClass()){
            return false;
        }
        final ExplosionSaveable savebleTest = (ExplosionSaveable)obj;
        return savebleTest.unusedIndexInLevelLoader==unusedIndexInLevelLoader;
    }

    private transient DefinitionComponent lastLookupValue; private transient Class< ? extends DefinitionComponent> lastLookup;
    @SuppressWarnings("unchecked")
    public <T extends DefinitionComponent> T findComponent(final Class <T> wanted) {
        if(wanted==lastLookup && lastLookupValue!=null){
            return (T) lastLookupValue;
        }

        // Matches the exact runtime class, so a subclass of wanted is not found; the first match
        // is remembered for the next lookup of that class, and a miss returns null without
        // changing what is remembered.
        for(int i = 0, n = mComponents.size(); i < n; i++){
            final DefinitionComponent definitionComponent = mComponents.get(i);
            if(definitionComponent.getClass().equals(wanted)){
                lastLookupValue = definitionComponent;
                lastLookup = (Class < ? extends DefinitionComponent>) wanted;
                return (T) definitionComponent;
            }
        }

        return null;
    }
    public DefinitionComponent findComponentByUUID(String uuid) {
        for (final DefinitionComponent dc : mComponents){
            if (dc.getUUID().equalsIgnoreCase(uuid)){
                return dc;
            }
        }
        return null;
    }
    @SuppressWarnings("unchecked")
    public Array<DefinitionComponent> findComponents(final Class<? extends DefinitionComponent> mComponentClass) {
        final Array<DefinitionComponent> list = new Array<>();
        for(int i = 0, n = mComponents.size(); i < n; i++){
            final DefinitionComponent definitionComponent = mComponents.get(i);
            if(definitionComponent.getClass().equals(mComponentClass)){
                list.add(definitionComponent);
            }
        }

        return list;
    }
    /**
     * Creates the list on demand so callers never get null; the live list is returned, so changes
     * to it change this actor's components.
     */
    public ArrayList<DefinitionComponent> getAllComponentsRegistered() {
        if(mComponents==null){
            mComponents = new ArrayList<>();
        }
        return mComponents;
    }
    public PropertyHolder getProperties() {
        return properties;
    }

    @Override
    public int hashCode() {
        return unusedIndexInLevelLoader + 31;
    }
    /**
     * Creates the holder on first use and stores a new definition from the app loader only when
     * the key is absent, so an existing value is kept; the stored value is then cast to
     * UIComponent, which throws ClassCastException for any other type.
     */
    public UIComponent initializeProperty(String key, Class<? extends _SharedDefinition> definitionType){
        if(properties==null){
            properties = new PropertyHolder();
        }
        if(!properties.containsKey(key)){
            properties.setDefinition(key, ClippedApp.instance.loader.newInstance(definitionType));
        }

        UIComponent item = (UIComponent)this.properties.getDefinition(key);
        return item;
    }

    public void loadComponent(DefinitionComponent c, EditorActor actor, SimulationStage mSimulationStage, Savefile getSavefile) {
        // Loads with firstLoad false and no brush item; on failure the component is marked
        // unloaded, its formatted errors are printed and, when error dialogs are on, shown in a
        // message.
        boolean loaded = c.onLoadComponent(actor, mSimulationStage, false, this, null, getSavefile);
        if(!loaded){
            c.mLoaded = false;
        }
        if(!loaded) System.out.println(c.getErrorsFormated());
        if(!loaded && ClippedApp.showErrorDialogs){
            String msg = c.getErrorsFormated();
            SimulationStage.getStageController().showMessage("Error loading component", msg);
        }
    }
    public void loadComponents(EditorActor actor, SimulationStage mSimulationStage, boolean firstLoad, _BrushItem item, Savefile mSavefile) {
        if(mComponents==null) mComponents = new ArrayList<>();
        if(mComponentMain==null){
            mComponentMain = new ComponentMain();
        }
        // The main component loads first, then each listed component; only once all have loaded do
        // the post-load hooks run, main first and only where mLoaded is set, so each hook sees the
        // others already loaded.
        mComponentMain.onLoadComponent(actor, mSimulationStage, firstLoad, this, item, mSavefile);
        for(DefinitionComponent c : mComponents){
            loadComponent(c, actor, mSimulationStage, mSavefile);
        }

        if(mComponentMain.mLoaded){
            mComponentMain.onPostLoadAllComponents(this, mSimulationStage);
        }
        for(DefinitionComponent c : mComponents){
            if(c.mLoaded){
                c.onPostLoadAllComponents(this, mSimulationStage);
            }
        }
    }
    public void onLoad(SimulationStage mSimulationStage){
        if(mComponents==null){
            mComponents = new ArrayList<>();
        }
        // A null or empty name gets a default built from the index, e.g. index 5 gives actor_5.
        if (name==null||name.length()==0){
            name = "actor_" + unusedIndexInLevelLoader;
        }
        assignLocalUID(mSimulationStage);
    }
    /**
     * called when generator of this actor switch state
     */
    public void onSwitchGeneratorState(ComponentGenerator generator, EditorActor a, SimulationStage mSimulationStage) {
        GeneratorState currentState = generator.current_state;
    }
    public void rotateActorEditor(float rotation) {
        for (DefinitionComponent d : mComponents){
            d.onRotateActor(rotation);
        }
    }
    public void scaleActor(final float scaleratio) {
        for (DefinitionComponent d : mComponents){
            d.scaleActor(scaleratio);
        }
    }
    public void setProperties(PropertyHolder properties) {
        this.properties = properties;

    }

    @Override
    public String toString(){
        return name+"."+actorUUID;
    }
}
