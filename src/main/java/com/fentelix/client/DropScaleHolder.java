package com.fentelix.client;

/** Duck interface holding a per-entity dropped-item scale. */
public interface DropScaleHolder {
    /**
     * Implemented per entity. The setter stores the scale that the getter returns.
     */
    float arsenalplus$getDropScale();

    void arsenalplus$setDropScale(float scale);
}
