package app.actors;

/** Whether an actor belongs to the saved scene or is made at run time. */
public enum ActorType {
	DEFAULT, VIRTUAL
}
