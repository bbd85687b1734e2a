package app.actors.actions;

/**
 * Defaults to ALL_COMPONENTS. SELECTED uses the owner's customUUIDS list.
 */
public enum TweenComponentExecuteActionType {


    /**
     * run the tween for all components
     */
    ALL_COMPONENTS,
    /**
     * run the tween for all checked elements
     */
    SELECTED
}
