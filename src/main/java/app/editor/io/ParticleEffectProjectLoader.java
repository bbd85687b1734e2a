/*
 * Particle effect loader tied to a project and a file handle resolver. Its dependency lookup
 * forwards unchanged to the base loader, so effects load just as ParticleEffectLoader would load
 * them.
 */
package app.editor.io;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

final class ParticleEffectProjectLoader extends ParticleEffectLoader {
    final DefinitionProject project;

    ParticleEffectProjectLoader(DefinitionProject definitionProject, FileHandleResolver fileHandleResolver) {
        this.project = definitionProject;
        // The resolver passed up decides how asset names are turned into files.
        super(fileHandleResolver);
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(String str, FileHandle fileHandle, ParticleEffectParameter particleEffectParameter) {
        return super.getDependencies(str, fileHandle, particleEffectParameter);
    }
}
