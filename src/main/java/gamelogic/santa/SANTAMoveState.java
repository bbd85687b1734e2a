package gamelogic.santa;

/**
 * Movement state of SantaCharacter; see SantaCharacter.setMoveState.
 */
public enum SANTAMoveState {
    initial,
    RUN_LEFT,
    RUN_RIGHT,
    STOP_ALIVE,
    STOP_DEAD,
    STOP_SUCCESS,
    STOP_TUTORIAL,
    FLY_RIGHT,
    AUTOSLIDE_RIGHT_ANGLE_ALIVE,
    _previous
}
