/*
 * Loads each game logic by index and checks the class built, its module and action classes, the
 * component classes in GameLogic's static lists, and the loader's class registrations at fixed
 * ids. A second test loads two logics in turn. GameLogic's lists are static and outlive a load, so
 * these tests depend on a logic's start clearing what the previous one left.
 */
package zaltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.core.EditorBridge;
import app.core.GameApp;
import app.desktop.DesktopOwner;
import app.editor.io.DefinitionProject;
import gamelogic.editortools.BallBodyLogic;
import gamelogic.editortools.ContactEffectActor;
import gamelogic.editortools.TargetMotionComponent;
import gamelogic.ouch.ButtonBlinkComponent;
import gamelogic.ouch.OuchGameMode;
import gamelogic.randomspawn.RandomSpawnLogic;
import gamelogic.santa.SANTA;
import gamelogic.santa.SANTAActionStateChange;
import gamelogic.santa.SANTAActionVelocityChange;
import gamelogic.santa.SANTAComponentMiniLamps;
import gamelogic.santa.SANTADefinition;
import gamelogic.stage.StageLogic;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.Test;

/**
 * A project names its game logic only by projectLogicIndex; loading it goes through
 * GameApp.gameLogicClasses, setListener and GameApp.runGameListeners, as DefinitionProject does.
 */
class GameLogicLoadTest
{
	/**
	 * Entry i is the class that gameLogicClasses is expected to hold at index i.
	 */
	private static final Class<?>[] LOGIC_BY_INDEX = {BallBodyLogic.class, StageLogic.class, OuchGameMode.class, RandomSpawnLogic.class, SANTA.class};

	/**
	 * Mirrors the project load. The logic class is taken from GameApp.instance.gameLogicClasses at
	 * the project's index and made through its public no-argument constructor, which
	 * getConstructor reports as NoSuchMethodException if absent. The logic is then given the
	 * loader before GameApp.runGameListeners starts it.
	 */
	private static EditorBridge load(int projectLogicIndex) throws Exception
	{
		ClippedApp app = new ClippedApp(false);
		app.setOwner(new DesktopOwner());
		DefinitionProject project = new DefinitionProject();
		project.projectLogicIndex = projectLogicIndex;
		project.mGameListener = (EditorBridge) GameApp.instance.gameLogicClasses.get(project.projectLogicIndex).getConstructor().newInstance();
		project.mGameListener.setListener(GameApp.instance.loader);
		GameApp.runGameListeners(project);
		return project.mGameListener;
	}

	@ParameterizedTest
	@ValueSource(ints = {0, 1, 2, 3, 4})
	void eachLogicLoadsByItsIndexAndStarts(int index) throws Exception
	{
		// A stale entry that onStart must clear.
		GameLogic.actionClasses.add(SANTAActionStateChange.class);

		EditorBridge logic = load(index);

		assertSame(LOGIC_BY_INDEX[index], logic.getClass());
		// For all five logics the first module class is DefaultBall. Only SANTA, index 4, adds
		// action classes: six, with SANTAActionVelocityChange first.
		assertSame(DefaultBall.class, logic.getModuleClasses().first());
		assertEquals(index == 4 ? 6 : 0, logic.getActionClasses().size);
		if (index == 4)
		{
			assertSame(SANTAActionVelocityChange.class, logic.getActionClasses().first());
			assertTrue(GameLogic.componentClasses.contains(SANTAComponentMiniLamps.class, true));
			// Ids 9530 and 9505 are checked as they stand. 9505 holds TargetMotionComponent after
			// index 0 and ButtonBlinkComponent after index 2, so its class depends on which logic
			// ran last.
			assertSame(SANTADefinition.class, GameApp.instance.loader.getRegistration(9530).getType());
		}
		if (index == 0)
		{
			assertTrue(logic.getModuleClasses().contains(ContactEffectActor.class, true));
			assertSame(TargetMotionComponent.class, GameApp.instance.loader.getRegistration(9505).getType());
		}
		if (index == 2)
		{
			assertTrue(GameLogic.componentClasses.contains(ButtonBlinkComponent.class, true));
			assertSame(ButtonBlinkComponent.class, GameApp.instance.loader.getRegistration(9505).getType());
		}
	}

	@Test
	void aNewProjectDropsThePreviousLogicsTypes() throws Exception
	{
		// BallBodyLogic fills the static lists with its types, ContactEffectActor and
		// TargetMotionComponent among them. After SANTA loads, DefaultBall is the only module
		// class left and three component classes are listed.
		load(0);
		EditorBridge santa = load(4);

		assertFalse(santa.getModuleClasses().contains(ContactEffectActor.class, true));
		assertEquals(1, santa.getModuleClasses().size);
		assertFalse(GameLogic.componentClasses.contains(TargetMotionComponent.class, true));
		assertEquals(3, GameLogic.componentClasses.size);
	}
}
