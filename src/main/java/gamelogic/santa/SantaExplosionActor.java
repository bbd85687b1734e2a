/*
 * Actor built from an ExplosionSaveable that, when attached to a stage, publishes its
 * ComponentGeometry into the static SantaStage.explosionGeometry. SantaStage clears that field
 * again on dispose and after stepping actors.
 */
package gamelogic.santa;

import app.actors.DefaultActor;
import game.components.ComponentGeometry;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

final class SantaExplosionActor extends DefaultActor {
    final SANTA santa;

    SantaExplosionActor(SANTA santa2, ExplosionSaveable explosionsaveable) {
        super(explosionsaveable);
        santa = santa2;
    }

    @Override
    public final void attachToStage(SimulationStage simulationstage) {
        super.attachToStage(simulationstage);
        SantaStage.explosionGeometry = saveData.findComponent(ComponentGeometry.class);
        System.out.println(SantaStage.explosionActor);
    }
}
