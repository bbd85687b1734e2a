/*
 * Release rules that SANTAComponentPhysicsDestroyable applies to spawned particles.
 */
package gamelogic.santa;

enum SANTAEXplosionMode {
    releaseAll,
    releaseInRadiusFromPlayer,
    releaseExplodeInRadiusFromPlayer,
    releaseExplodeInRadiusFromThisActor,
    releaseExplodeInRadiusFromContactPoint
}
