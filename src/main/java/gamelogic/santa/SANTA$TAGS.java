package gamelogic.santa;

/**
 * Actor tags. SANTA.createActor matches actorTAG against these names ignoring case, so renaming a
 * constant changes which saved actors match.
 */
public enum SANTA$TAGS {
    undefined,
    SANTA_MODULE_MAIN, //used for player
    SANTA_MODULE_ROTATION,
    SANTA_BONE0,
    SANTA_BONE1,
    SANTA_BONE2,
    SANTA_CAMERA_HOLDER,
    SANTA_CAMERA_POINTER,
    SANTA_FIREWORKS,
    SANTA_HUD_SCORETEXT,
    SANTA_GAMEOVER_STARS,
    SANTA_HUD_SPAWNER,
    GROUND_SAND,
    GROUND_ROCKS,
    GROUND_SNOW,
    GROUND_ICE,
    ROOF_SNOW,
    ROOF_ICE,
    OBSTACLE_NORMAL_CAR,
    OBSTACLE_DIE_CAR,
    OBSTACLE_DIE_BUILDING,
    OBSTACLE_DIE,
    FLYING_ZONE_WIND_DEFAULT,
    SWIMMING_ZONE_WATER_BLUE,
    SWIMMING_ZONE_WATER_SLIME_GREEN,
    SWIMMING_ZONE_WATER_SLIME_BLACK,
    COINS,
    ATTACHABLE,
    GEOMETRY_ZOOMER,
    GROUND_CLOUD,
    ACTOR_WC,
    ACTOR_BALWAN,
    ACTOR_TEST
}
