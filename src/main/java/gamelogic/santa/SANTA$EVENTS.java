package gamelogic.santa;

/**
 * Set as editorClass in the SANTA constructor.
 */
enum SANTA$EVENTS {
    undefined,
    santa_on_jump,
    santa_die,
    santa_start_falldown,
    santa_start_slide,
    santa_onJustTouchedGround,
    santa_stop_alive,
    santa_run_leftOrRight,
    santa_fly_leftOrRight,
    santa_onCollectCoin,
    santa_gameover_success,
    santa_onBeginContactGround,
    santa_gameover_tutorial,
}
