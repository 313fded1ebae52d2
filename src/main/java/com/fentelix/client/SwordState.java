package com.fentelix.client;

/** What a player's sheathed sword looks like: which sword + its placement. */
public class SwordState {
    /**
     * Published as JSON, so these field names are what other clients read.
     */
    public String swordId = "";
    public boolean back = false;
    public float scale = 1.26f;
    public float posX = -0.18f;
    public float posY = 0.10f;
    public float posZ = 0.06f;
    public float rotX = 12f;
    public float rotY = 15f;
    public float rotZ = 290f;
}
