package unnamed;

/**
 * Stand-in for the host camera app's option state, which WhatMode.WhatActive writes.
 */
public class goo {
    public static int ASTROMod, ASTROTIMEMod, FRAMEMOd, AWBMod;
}
