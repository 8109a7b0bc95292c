/*
 * Filters file names by the kind fixed at construction: 0 uses CreationFragment.isAudioFile, 1
 * uses SolarEngineFileLogger.d, and any other value uses SolarEngineFileLogger.c.
 */
package com.obvetro.quanwanglingsheng.fragment;

import com.reyun.solar.engine.utils.SolarEngineFileLogger;

import java.io.File;
import java.io.FilenameFilter;

public final class CreationFileFilter implements FilenameFilter {
    public final int kind;

    public CreationFileFilter(int n) {
        this.kind = n;
    }

    @Override
    public final boolean accept(File file, String name) {
        if (kind != 0) {
            if (kind != 1) {
                return SolarEngineFileLogger.c(file, name);
            }
            return SolarEngineFileLogger.d(file, name);
        }
        return CreationFragment.isAudioFile(file, name);
    }
}
