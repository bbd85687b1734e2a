/*
 * Holds a mutable scale; new instances start at 0.5, not 1.
 */
package app.core;

public final class ScaleHolder {
        public float scale = 1f;

        public ScaleHolder() {
            scale = 0.5f;
        }
    }
