/*
 * Checks that a scene written to JSON by the application's Gson and read back serializes to the
 * same text, and that its polymorphic fields return as their concrete classes: the joint
 * definition as a RevoluteJointDef keeping its upper angle, and the component as ComponentPhysics.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.editor.io.DefinitionJoint;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import game.components.ComponentPhysics;

import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

class GsonRoundTripTest
{
	@Test
	void sceneReadBackFromItsJsonKeepsJointAndComponentTypes()
	{
		Gson gson = new ClippedApp(false).gson;

		Savefile scene = new Savefile();
		scene.filename = "level1";
		DefinitionJoint joint = new DefinitionJoint();
		RevoluteJointDef hinge = new RevoluteJointDef();
		hinge.enableLimit = true;
		hinge.upperAngle = 1.5f;
		joint.mJointDef = hinge;
		scene.mDefinedJoints.add(joint);
		ExplosionSaveable brush = new ExplosionSaveable();
		brush.addComponent(new ComponentPhysics());
		scene.mExplosions.add(brush);

		String json = gson.toJson(scene);
		Savefile read = gson.fromJson(json, Savefile.class);

		// Comparing the re-serialized text catches any field lost or altered on the way back.
		assertEquals(json, gson.toJson(read));
		assertEquals(1.5f, ((RevoluteJointDef) read.mDefinedJoints.get(0).mJointDef).upperAngle);
		assertEquals(ComponentPhysics.class, read.mExplosions.get(0).mComponents.get(0).getClass());
	}
}
