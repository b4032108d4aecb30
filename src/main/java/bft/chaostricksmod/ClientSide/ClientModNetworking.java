/*
 * Sends a command as a class_2797 through class_310.method_1551().method_1562().method_2883,
 * adding a missing leading slash ("time set day" becomes "/time set day"); any exception is only
 * logged.
 */
package bft.chaostricksmod.ClientSide;

import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import net.minecraft.class_2797;
import net.minecraft.class_310;

public class ClientModNetworking {
    public void sendCmdPackage(String cmd) {
        try {
            if (!cmd.startsWith("/")){
                cmd = "/" + cmd;
            }
            class_310.method_1551().method_1562().method_2883(new class_2797(cmd));
        } catch (Exception e){
            SharedUtility.logger.error("ChaosTricks ClientModNetworking sendCmdPackage error:", e);
        }
    }
}
