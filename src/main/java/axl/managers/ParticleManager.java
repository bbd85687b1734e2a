/*
 * A static registry of particle effects keyed by lower-cased file name, with one
 * ParticleEffectPool per effect. In editor mode, reloadEffects rebuilds the effect map from the
 * project's exported particle list using the asset manager. In every mode it then creates a pool
 * for each map entry. Before the app is initialized, resolveEffects blocks on asset loading and
 * fills the map from the loaded effects. normalizeEmitterNames lower-cases emitter names so they
 * match lower-cased lookups.
 */
package axl.managers;

import app.core.ClippedApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.editor.ClippedFileType;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

public final class ParticleManager implements Disposable {

	public static Array<ParticleEmitter> getEmitters2(String key){
    	// The key is lower-cased to match the map keys. If no effect is stored under it, get
    	// returns null and the call throws a NullPointerException.
    	return effects.get(key.toLowerCase()).getEmitters();
    }
    
    public static ObjectMap<String,ParticleEffect> getEffects(){
    	return effects;
    }
    
    public static transient ObjectMap<String, ParticleEffect> effects = new ObjectMap<String, ParticleEffect>();
    public static transient ObjectMap<String,ParticleEffectPool> effectPools = new ObjectMap<String, ParticleEffectPool>();

    public static void resolveEffects(GameAssets assets){
    	if(!ClippedApp.initialized){

    		assets.finishLoading();//blocks until all queued assets are loaded

    		// The loop runs over a copied key array because entries are put during the loop. Each
    		// effect is stored under the lower-cased file name of its key, which overwrites the
    		// existing entry when the key is already a bare lower-case name.
    		for(String key : effects.keys().toArray()){
    			ParticleEffect effect = assets.get(ProjectManager.getTypeDirectory(ClippedFileType.particles).child(key.toLowerCase()).path());
				effects.put(new FileHandle(key).name().toLowerCase(), effect);
    		}

    	}
    }

	public static void normalizeEmitterNames() {
		for (ParticleEffect pe : effects.values()){
			// A null effect or null emitter list stops the whole pass with a GdxRuntimeException.
			if(pe==null||pe.getEmitters()==null) throw new GdxRuntimeException("emitter is null ? particle effect is null");
			for(ParticleEmitter em : pe.getEmitters()){
				em.setName(em.getName().toLowerCase());
			}
		}
	}

	public static void reloadEffects(){
		if(ClippedApp.instance.editorMode) { //load all
			// Both maps are cleared so that effects removed from the export list leave no stale
			// entries or pools.
			effects.clear();
			effectPools.clear();
			for (String ex : ProjectManager.currentProject.export_particles) {
				if(ProjectManager.isProjectEditable())
					System.out.print("loadingParticle:" + ex);
                // Exported names carry no extension, so ".par" is added. The map key is the
                // lower-cased handle.name(), which includes that extension.
                FileHandle handle = ProjectManager.getTypeDirectory(ClippedFileType.particles).child(ex + ".par");

                ParticleEffect pe = null;

                // Only assets that are already loaded are used. A missing one is reported, and the
                // names of all loaded ParticleEffect assets are printed to help match paths.
                if(ClippedApp.instance.assets.isLoaded(handle.path(), ParticleEffect.class)){
                    pe = ClippedApp.instance.assets.get(handle.path(), ParticleEffect.class);

                    effects.put(handle.name().toLowerCase(), pe);

                } else {
                    System.out.println("cannot find particle:"+handle.path());
                    for(String s : ClippedApp.instance.assets.getAssetNames()){
                        if(ClippedApp.instance.assets.get(s).getClass() == ParticleEffect.class){
                            System.out.println(s+"."+ClippedApp.instance.assets.get(s).getClass());
                        }
                    }
                }

                if(ProjectManager.isProjectEditable()) {
					System.out.print("...particle effect is:" + pe+"\n");
				}


			}
		}


		for(ObjectMap.Entry<String, ParticleEffect> entry : effects){
			// Each pool starts with capacity 1 and keeps at most 5 freed effects. Outside editor
			// mode, the pools are built from whatever entries the map already holds.
			effectPools.put(entry.key, new ParticleEffectPool(entry.value,1,5));
			if(ProjectManager.isProjectEditable())
			System.out.println("registered:"+entry.key+" => "+entry.value);
		}
    }

    @Override
    public final void dispose() {
        // Disposes every stored effect and then drops the map itself.
        for (ParticleEffect e:effects.values())
			e.dispose();
        effects = null;
    }
}
