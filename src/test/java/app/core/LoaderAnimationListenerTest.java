/*
 * Checks that the loader's intro animation switches to its looping animations when its Spine event
 * fires. A three-animation skeleton is written to a temporary JSON file and read with
 * SpineAttachmentLoader. It is then wrapped in a SpineAnimation whose state carries a
 * LoaderAnimationListener bound to a ClippedApp, and the state is advanced past the event time.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.spine.SpineAnimation;

import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoaderAnimationListenerTest
{
	/**
	 * Only a0 fires the loaded event, at 0.5 s, while a1 and a2 just key the root bone, so the
	 * tracks are told apart by animation name.
	 */
	private static final String LOADER_SKELETON = "{\"skeleton\":{\"spine\":\"3.8.55\"},\"bones\":[{\"name\":\"root\"}],"
			+ "\"events\":{\"loaded\":{}},\"animations\":{"
			+ "\"a0\":{\"events\":[{\"time\":0.5,\"name\":\"loaded\"}]},"
			+ "\"a1\":{\"bones\":{\"root\":{\"rotate\":[{\"time\":0},{\"time\":1,\"angle\":90}]}}},"
			+ "\"a2\":{\"bones\":{\"root\":{\"translate\":[{\"time\":0},{\"time\":1,\"x\":10}]}}}}}";

	@Test
	void spineEventOfTheIntroSwitchesTheLoaderToItsLoopingTracks(@TempDir Path dir) throws Exception
	{
		File file = dir.resolve("loader.json").toFile();
		Files.writeString(file.toPath(), LOADER_SKELETON);
		SkeletonData data = new SkeletonJson(new SpineAttachmentLoader()).readSkeletonData(new FileHandle(file));

		ClippedApp app = new ClippedApp(false);
		app.loaderAnimation = new SpineAnimation(data, "loader");
		app.loaderAnimation.animationState.addListener(new LoaderAnimationListener(app));
		app.loaderAnimation.animationState.setAnimation(0, "a0", false);

		// At 0.25 s the event at 0.5 s has not fired, so a0 still plays and progressRed keeps its
		// starting value.
		app.loaderAnimation.update(0.25f);
		assertTrue(app.progressRed);
		assertEquals("a0", app.loaderAnimation.animationState.getCurrent(0).getAnimation().getName());

		// Another 0.5 s takes the track to 0.75 s, past the event, so the listener has run:
		// progressRed is cleared, a1 plays on track 0 and a2 on track 1.
		app.loaderAnimation.update(0.5f);
		assertFalse(app.progressRed);
		assertEquals("a1", app.loaderAnimation.animationState.getCurrent(0).getAnimation().getName());
		assertEquals("a2", app.loaderAnimation.animationState.getCurrent(1).getAnimation().getName());
	}
}
