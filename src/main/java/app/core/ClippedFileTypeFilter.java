/*
 * Filename filter that accepts a file only when its name holds one of the extensions tied to a
 * given ClippedFileType, such as .json or .kryo for data files or .mp3 or .ogg for music and
 * sound. Matching uses contains, so the extension may sit anywhere in the name: 'level.json.old'
 * passes for scenes. Types without a case are rejected.
 */
package app.core;

import app.editor.ClippedFileType;

import java.io.File;
import java.io.FilenameFilter;

final class ClippedFileTypeFilter implements FilenameFilter {
        /**
         * Set at construction and fixed for the filter's life; it selects the case in accept.
         */
        final ClippedFileType type;

        public boolean accept(File dir, String name) {
            // Starts as accepted. A matching extension breaks out of the switch with this still
            // true, and only a case that finds no match goes on to set it false.
            boolean accept = true;

            switch (type) {

                case datafiles:
                    if (name.contains(".json")) {
                        break;
                    }
                    if (name.contains(".kryo")) {
                        break;
                    }
                    accept = false;
                    break;
                // Loaders accept .skel, .atlas and .png names, e.g. 'hero.png' passes while
                // 'hero.json' is rejected.
                case loaders:
                    if (name.contains(".skel")) {
                        break;
                    }
                    if (name.contains(".atlas")) {
                        break;
                    }
                    if (name.contains(".png")) {
                        break;
                    }
                    accept = false;
                    break;

                case mfx:
                    if (name.contains(".mp3")) {
                        break;
                    }
                    if (name.contains(".ogg")) {
                        break;
                    }
                    accept = false;
                    break;

                case sfx:
                    if (name.contains(".mp3")) {
                        break;
                    }
                    if (name.contains(".ogg")) {
                        break;
                    }
                    accept = false;
                    break;
                case fonts:
                    if (name.contains(".fnt")) {
                        break;
                    }
                    accept = false;
                    break;
                case color_palettes:
                    if (name.contains(".ase")) {
                        break;
                    }
                    accept = false;
                    break;
                case spine:
                    if (name.contains(".skel")) {
                        break;
                    }
                    accept = false;
                    break;
                case scenes:
                    if (name.contains(".json")) {
                        break;
                    }
                    accept = false;
                    break;
                case particles:
                    if (name.contains(".par")) {
                        break;
                    }
                    accept = false;
                    break;

                // Any other type, such as _history, lists no files.
                default:
                    accept = false;

            }
            return accept;
        }


        ClippedFileTypeFilter(ClippedFileType type) {
            this.type = type;
        }
    }
