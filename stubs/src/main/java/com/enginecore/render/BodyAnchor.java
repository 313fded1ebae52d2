// Replacement for engine-core's BodyAnchor: where on the player's body an item is worn.
package com.enginecore.render;

public enum BodyAnchor {
    HIP(0.3f, 0.8f, 0f),
    BACK(0f, 0.35f, 0.2f);

    final float x, y, z;

    BodyAnchor(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
