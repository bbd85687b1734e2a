/*
 * Describes a physics material as three floats and turns it into a fixture definition for a body.
 * The body's collider index selects its category bits from the current project's source table. The
 * mask is built by combining the bits of every collider that the project's collision matrix marks
 * for that index, so a project must be loaded before either static or instance conversion runs.
 */
package app.editor.io;

import game.box2d.FixtureDefClipped;
import app.core.ProjectManager;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class DefinitionMaterialPhysics extends _SharedDefinition {

	public String materialAlias;
	/**
	 * The three-argument constructor assigns its friction argument to f, restitution to r and
	 * density to d.
	 */
	public float f    = 0.2f;
	public float r = 0;
	public float d     = 0f;

	public transient FixtureDefClipped mFixtureDefinitionTransient;

	public DefinitionMaterialPhysics() {}

	public DefinitionMaterialPhysics(float pDensity,float pFriction,float pRestitution   ) {
		d         = pDensity;
		f        = pFriction;
		r     = pRestitution ;
	}

	public DefinitionMaterialPhysics(String name) {
		materialAlias = name;
	}

	public static short getMaskBitFromMatrix(int source) {

		short mask = 0;
		// Only the first 16 columns of the matrix row are read, one per bit of the short mask.
		// Example: if row source is true only at columns 0 and 2, and the table holds 0x0001 and
		// 0x0004 there, the mask comes out as 0x0005.
		for (int i = 0; i < 16; i++)
			mask = (ProjectManager.currentProject.mCollisionMatrix[source][i] ?
					(short) (mask |
							ProjectManager.currentProject.mCollisionSourceTable.get(i))
							: mask);
		return mask;
	}

	public final FixtureDefClipped createFixtureDef(DefinitionBodyPhysics bodyDef, SimulationStage SimulationStage) {
		// One FixtureDefClipped is created per material and reused, so every call overwrites and
		// returns the same object, and a caller holding an earlier result sees the new values.
		if (mFixtureDefinitionTransient==null) mFixtureDefinitionTransient = new FixtureDefClipped();
		mFixtureDefinitionTransient.density             = d;
		mFixtureDefinitionTransient.friction            = f;
		mFixtureDefinitionTransient.restitution         = r;
		mFixtureDefinitionTransient.isSensor            = bodyDef.isSensor;
		// The category is the table entry at the body's collider index, the same index used as the
		// matrix row for the mask.
		mFixtureDefinitionTransient.filter.categoryBits = ProjectManager.currentProject.mCollisionSourceTable.get(bodyDef.mColliderIndex);
		mFixtureDefinitionTransient.filter.maskBits     = getMaskBitFromMatrix(bodyDef.mColliderIndex);
		return mFixtureDefinitionTransient;
	}

	@Override
	public final void onCreateUI(Table panel, Skin skin, boolean root) {

		super.onCreateUI(panel,skin,root);
		new PhysicsDensityField     (this, panel, skin, "Density");
		new PhysicsFrictionField    (this, panel, skin, "Friction");
		new PhysicsRestitutionField (this, panel, skin, "Restitution");
		panel.row();
	}

	@Override
	public final String toString() {
		// Prefixes the inherited description with the alias; a null alias prints as "null".
		return materialAlias + " ( " + super.toString() + " )";
	}

}
