/*
 * Two number formats, decimal or whole, as enum constants.
 */
package com.galdenia.nutriunionlibrary.widgets.risetextview;

public enum NumberType {
    DECIMAL,INTEGER;
}
