/*
 * Holds soft-body parameters (satellite count, size, spacing, collider, spring frequency and
 * damping) and builds the editor fields that change them.
 */
package app.editor.io;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionSoftBody extends _SharedDefinition {
	/**
	 * Number of satelites
	 */
	public int softbody_satelites = 12;
	public int softbody_type = 0;

	/**
	 * Maps the type code to a display name: 0 gives "Rims", 1 gives "Circles", and any other value
	 * gives an empty string.
	 */
	public String getTypeName(int pType) {
		String r = "";
		switch (pType) {
		case 0:
			r = "Rims";
			break;
		case 1:
			r = "Circles";
			break;
		}
		return r;
	}

	/**
	 * Radius of each satelite
	 */
	public float softbody_sateliteRadius = 4f;
	public float softbody_frequency = 5f;
	public float softbody_damping = 0.5f;
	public int softbody_sateliteCollider = 0;

	public float softbody_sateliteDistance = 30.0f;

	/**
	 * Transient, so it is not kept when the definition is serialized.
	 */
	public transient boolean is_dirty = false;

	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);
		new SoftBodySateliteColliderField(this, pTableLayout, pSkin, "Sat Collider");
		new SoftBodyDampingField(this, pTableLayout, pSkin, "SB Damping");
		new SoftBodyFrequencyField(this, pTableLayout, pSkin, "SB Frequency");
		new SoftBodySateliteRadiusField(this, pTableLayout, pSkin, "Sat Radius");
		new SoftBodySatelitesField(this, pTableLayout, pSkin, "Sat Count");
		new SoftBodySateliteDistanceField(this, pTableLayout, pSkin, "Sat distance");
	}

}
