/*
 * Covers two components in a headless game. A ComponentRenderableAnimation with blending on must
 * leave its own source and destination blend factors set on the batch it draws with.
 * ComponentGeneratorPhysicsAction instances built through their editor UI must each hold an action
 * of the first registered type, but not one object shared between them.
 */
package game.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import app.core.GameApp;
import app.editor.EditorTable;
import app.editor.HeadlessEditor;
import app.render.RenderContext;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.actionsPhysics.PhysicsAction_LinearImpulse;
import axl.stages.HeadlessGame;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ComponentsTest
{
	@BeforeAll
	static void startHeadless()
	{
		HeadlessGame.startGame(true);
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessGame.stop();
	}

	@Test
	void blendingAnimationDrawsWithItsOwnBlendFunctionOnABlendingBatch()
	{
		ComponentRenderableAnimation animation = new ComponentRenderableAnimation();
		animation.mDefinitionRenderOptionsAttachment.blendingEnabled = true;
		animation.mDefinitionRenderOptionsAttachment.mBlendSrcFunc = GL20.GL_ONE;
		// Both factors are set to GL_ONE, which the asserts below can tell apart from the batch's
		// starting alpha functions.
		animation.mDefinitionRenderOptionsAttachment.mBlendDstFunc = GL20.GL_ONE;
		// A new batch blends with the usual alpha function.
		SpriteBatch batch = new SpriteBatch();

		// The blend functions are read after draw returns, so the animation must leave its own
		// functions set on the batch rather than restore the earlier ones.
		animation.draw(new RenderContext(300), 1f, null, batch, null);
		assertEquals(GL20.GL_ONE, batch.getBlendSrcFunc());
		assertEquals(GL20.GL_ONE, batch.getBlendDstFunc());
	}

	@Test
	void generatorsWithoutAnActionEachGetTheirOwnFirstAction()
	{
		// Only one physics action type is registered, so the first action a generator takes must
		// be a linear impulse.
		GameApp.instance.physicsActions = new Array<PhysicsActionCallbacks>(new PhysicsActionCallbacks[] { new PhysicsAction_LinearImpulse() });
		ComponentGeneratorPhysicsAction first = new ComponentGeneratorPhysicsAction();
		ComponentGeneratorPhysicsAction second = new ComponentGeneratorPhysicsAction();
		// what the properties panel builds for each generator
		first.onCreateComponentUI(new EditorTable(HeadlessEditor.skin()), HeadlessEditor.skin(), null);
		// If a generator took the registered PhysicsAction_LinearImpulse instance itself, both
		// generators would hold the same object and assertNotSame would fail.
		second.onCreateComponentUI(new EditorTable(HeadlessEditor.skin()), HeadlessEditor.skin(), null);

		assertInstanceOf(PhysicsAction_LinearImpulse.class, first.mCurrentAction);
		assertNotSame(first.mCurrentAction, second.mCurrentAction);
	}
}
