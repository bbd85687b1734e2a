/*
 * Tracks which other sensorable bodies currently touch a Box2D body, fed by begin and end contact
 * callbacks and queried through isInSensor. For each partner it keeps the fixtures of every open
 * contact, two per contact, and drops the partner once at most one fixture remains. setBody with a
 * non-null body must run before any callback, since it creates both collections the callbacks use.
 * dispose unlinks this body from its partners' lists.
 */
package axl.actors.generators.sensors;

import axl.ball.BallActor;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public abstract class SensorableBody implements Disposable {
	private transient Body mBody;
	/**
	 * Per partner, the fixtures A and B of each contact still open with it; a partner may appear
	 * several times if several contacts overlap.
	 */
	public transient HashMap<SensorableBody, Array<Fixture>> mContactmFixturesList;
	public int mContactsCount = 0;

	public transient Array<SensorableBody> mSensorableBodiesInContact = null;

	public void actSensorable(float delta, SimulationStage mStageSimulation) {

	}

	@Override
	public void dispose() {
		// detach this body from every body it is in contact with
		if (this.mSensorableBodiesInContact != null) {
			for (SensorableBody s : mSensorableBodiesInContact) {
				// Identity removal (true) matches only this exact instance in the partner's list.
				s.mSensorableBodiesInContact.removeValue(this, true);
			}
		}

		if (mSensorableBodiesInContact != null) {
			mSensorableBodiesInContact.clear();
		}

		if (mContactmFixturesList != null) {
			mContactmFixturesList.clear();
		}
	}

	public Body getBody() {
		return mBody;
	}

	public boolean hasBody() {
		return mBody != null;
	}

	public boolean isInSensor() {
		return mSensorableBodiesInContact != null && mSensorableBodiesInContact.size > 0;
	}

	public void onBeginContactSensorable(SensorableBody other, Contact contact, SimulationStage simulation,
			Fixture currentFixture) {
		// contacts between two balls are not tracked
		if (!other.equals(this) && !(this.getBody().getUserData() instanceof BallActor && other.getBody().getUserData() instanceof BallActor)) { 
			// Example: two overlapping contacts with the same partner leave four fixtures listed
			// here, two per contact.
			if (!mContactmFixturesList.containsKey(other)) {
				mContactmFixturesList.put(other, new Array<Fixture>());
			}
			Array<Fixture> tmpOldList = mContactmFixturesList.get(other);
			tmpOldList.add(contact.getFixtureA());
			tmpOldList.add(contact.getFixtureB());
			if (!mSensorableBodiesInContact.contains(other, true)) {
				mSensorableBodiesInContact.add(other);
			}

		}

	}

	public void onEndContactSensorable(SensorableBody other, Contact contact, SimulationStage simulation,
			Fixture currentFixture) {

		if (!other.equals(this)) {
			if (mContactmFixturesList.containsKey(other)) {
				// removeValue drops only the first identical entry, so one end contact removes
				// exactly one A and one B. With two open contacts, four entries drop to two and
				// the partner stays listed; the second end leaves zero and the partner is dropped
				// below.
				mContactmFixturesList.get(other).removeValue(contact.getFixtureA(), true);
				mContactmFixturesList.get(other).removeValue(contact.getFixtureB(), true);
			}

			if (mContactmFixturesList.get(other) == null || mContactmFixturesList.get(other).size <= 1) {
				mSensorableBodiesInContact.removeValue(other, true);
				if (mContactmFixturesList != null && mContactmFixturesList.get(other) != null) {
					mContactmFixturesList.get(other).clear();
				}

			}
		}
	}

	/**
	 * Passing null keeps the previous collections; a non-null body always gets fresh, empty ones,
	 * discarding earlier contacts.
	 */
	public void setBody(Body body) {
		mBody = body;
		if (body != null) {
			mSensorableBodiesInContact = new Array<SensorableBody>();
			mContactmFixturesList = new HashMap<SensorableBody, Array<Fixture>>();
		}

	}

}
