/*
 * Reports asset-loading failures from the asset manager. Each error passes a message naming the
 * failing descriptor to ClippedApp.configureLogging, then prints the throwable's stack trace.
 */
package app.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

final class AssetErrorLogger implements AssetErrorListener
{
    final GameAssets assets;

    AssetErrorLogger(final GameAssets assets)
    {
        this.assets = assets;
    }

    @Override
    public final void error(final AssetDescriptor asset, final Throwable throwable)
    {
        ClippedApp.configureLogging("AssetErrorListener.error with asset:" + asset);
        throwable.printStackTrace();
    }
}
